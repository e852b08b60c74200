package app.itemdetails

/** The review form of the item details screen: keeps what the client types, kind 0 the name, any other the comment. */
class ReviewTextListener(private val section: ReviewSectionItem, private val kind: Int) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        if (kind == 0) section.reviewInfo.name = text?.toString() else section.reviewInfo.text = text?.toString()
    }
}
