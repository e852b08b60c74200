package config

/**
 * Hosts the API is retried on when its own host can't be reached (HostInterceptor). The
 * system property "shop.api.hosts" (comma-separated) sets them; none by default.
 */
object ApiHosts {
    @JvmField
    val FALLBACK_API_HOSTS: Array<String> =
        System.getProperty("shop.api.hosts").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
}
