package functions

/** A function of one value, whatever the value (a task result, a context). */
typealias PolymorphicContextFactory = (Any?) -> Any?
