package app.util.ordering

// direction 0 sorts in natural order, any other value in reverse order
class ComparableOrder(private val direction: Int) : Comparator<Comparable<Any>>
{
    companion object
    {
        val ASCENDING = ComparableOrder(0)
        val DESCENDING = ComparableOrder(1)
    }

    /**
     * Returns the shared opposite instance; any non-zero direction reverses to ASCENDING.
     */
    override fun reversed(): Comparator<Comparable<Any>> =
        if (direction == 0) DESCENDING else ASCENDING

    /**
     * Reverses by swapping arguments rather than negating, so a MIN_VALUE result cannot overflow.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        if (direction == 0) a.compareTo(b) else b.compareTo(a)
}
