package app.checkout

/**
 * Predicate that is `true` when the list is empty.
 */
internal class EmptyListPredicate : suspend (List<*>) -> Boolean {
    public override suspend operator fun invoke(p1: List<*>): Boolean {
        // A list that holds only null elements is not empty and yields false.
        return p1.isEmpty()
    }
}
