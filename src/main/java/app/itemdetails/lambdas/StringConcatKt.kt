package app.itemdetails.lambdas

/** Java's String.concat, which Kotlin strings do not expose: the missing-view messages use it. */
internal fun String.concat(other: String): String = this + other
