package app.itemdetails

import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemSendItemReviewBinding

/** The error of an empty field of the item details screen's review form: kind 0 the name, any other the comment. */
class ReviewValidationCallback(private val binding: ItemSendItemReviewBinding, private val kind: Int) : () -> String? {
    override fun invoke(): String? =
        binding.root.context.getString(if (kind == 0) R.string.error_review_name else R.string.error_review_text)
}
