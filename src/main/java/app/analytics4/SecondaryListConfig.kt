package app.analytics4

/** The recommendations ("Для вас") under the favourites, as analytics names the place of their items. */
object SecondaryListConfig : ItemSource {
    override val place: String? = "Избранное"
    override val title: String? = "Для вас"
}
