package app.common

object ComparableKt {
    /** Compares two values where null comes first, e.g. null against 0 gives a negative number. */
    @JvmStatic
    fun compareNullable(a: Int?, b: Int?): Int = compareValues(a, b)
}
