package app.analytics4

/** The list an item was shown in, as analytics reports it. */
interface ItemSource {
    val place: String?
    val title: String?
}
