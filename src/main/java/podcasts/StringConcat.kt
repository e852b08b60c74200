package podcasts

/** java.lang.String.concat, which the podcast binders call on their message (Kotlin's String hides it). */
internal fun String.concat(other: String): String = this + other
