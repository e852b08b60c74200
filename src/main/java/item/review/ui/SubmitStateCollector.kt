package item.review.ui

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment

/** The state of an edited review being sent. */
internal class SubmitStateCollector(private val fragment: ItemReviewFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        fragment.onReviewResource(result as Resource<*>)
    }
}
