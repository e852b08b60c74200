package app.util3

/** A value made on each call (the photos dialog's view-model factory, or its camera uri). */
interface ValueSource {
    fun invoke(): Any?
}
