package app.analytics4

/** The source of items shown where analytics names no place or title (the item details' consumables). */
object EmptyItemSource : ItemSource {
    override val place: String? = null
    override val title: String? = null
}
