package app.analytics4

/** The favourites list of the favourites screen, as analytics names the place of its items. */
object PrimaryListConfig : ItemSource {
    override val place: String? = "Избранное"
    override val title: String? = "Избранное"
}
