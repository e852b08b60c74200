package app.itemdetails

import app.widget.OnRatingChangeListener
import com.whinc.widget.ratingbar.RatingBar

/** The review form of the item details screen: keeps the stars the client gives (the kind is the form's field, only the rating uses it). */
class ReviewRatingListener(private val section: ReviewSectionItem, private val kind: Int) : OnRatingChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, i: Int) {
        section.reviewInfo.rating = i
    }
}
