package garvifen

/** Steps through the slides of a story. */
interface ListOwner2 {
    fun next()

    fun previous()
}
