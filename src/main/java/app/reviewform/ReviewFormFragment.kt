package app.reviewform

import androidx.lifecycle.ViewModelProvider
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment

/** The review form: an item's rating, text, name and picture, sent as the item review screen sends them. */
class ReviewFormFragment(viewModelFactory: ViewModelProvider.Factory) : ItemReviewFragment(viewModelFactory)
