package garvifen

/** Steps through the slides of a story. */
interface SlideNavigator {
    fun next()

    fun previous()
}
