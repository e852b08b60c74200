/*
 * A suspend action that shares the item currently loaded in the details fragment. It reads the
 * item state from the fragment's view model, reports an analytics event built from the fragment
 * and item code, then passes the image, the linked name and the share text to the activity's
 * shareImage helper.
 */
package app.itemdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.errors.shareImage
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.CoroutineScope

class ShareItemLambda constructor(
    fragment: ItemDetailsFragment,
    itemCode: String
) : suspend (CoroutineScope) -> Unit {

    private val fragmentArg = fragment

    private val itemCode = itemCode

    override suspend fun invoke(p1: CoroutineScope) {
        val resource = fragmentArg.viewModel.item.value as Resource<Item>
        // Nothing is reported or shared when the resource holds no data.
        val item = resource.data ?: return
        val analyticsEvent = AnalyticsEvent.create(fragmentArg, itemCode)
        AnalyticsReporter.reportEvent(analyticsEvent)
        val activity = fragmentArg.requireActivity()
        val itemImage = item.imageUrl
        val itemName = item.nameWithLink
        val string = fragmentArg.getString(R.string.share_item)
        activity.shareImage(
            itemImage,
            itemName,
            string
        )
    }
}
