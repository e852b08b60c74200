package app.analytics4

/** Where an item is shown, as analytics reports it: the place and its title. */
interface ItemSource {
    val place: String?
    val title: String?
}
