package app.checkout

/**
 * Predicate that is `true` when the list is empty.
 */
internal class EmptyListPredicate() : suspend (Any?) -> Boolean {
    /** The orders view model's form: the lambda's arity and its continuation. */
    constructor(arity: Int, continuation: Any?) : this()

    public override suspend operator fun invoke(p1: Any?): Boolean {
        // A list that holds only null elements is not empty and yields false.
        return (p1 as List<*>).isEmpty()
    }
}
