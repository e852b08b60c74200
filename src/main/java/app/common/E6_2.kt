package app.common

/** Host lookup under its R8 name: c() gives the hosts to resolve for a host name, the name itself. */
object E6_2 {
    @JvmStatic
    fun c(hostname: String): Collection<String> = listOf(hostname)
}
