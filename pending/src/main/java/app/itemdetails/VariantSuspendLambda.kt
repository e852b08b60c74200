/*
 * On variant selection, posts the variant's itemId as the selected variant id, then reports an
 * analytics event built from the fragment.
 */
package app.itemdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.data.valueobject.Variant
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class VariantSuspendLambda(val fragment: ItemDetailsFragment) : suspend (Variant) -> Unit {
    override suspend fun invoke(variant: Variant) {
        fragment.viewModel.selectedVariantId.post(variant.itemId)
        AnalyticsReporter.reportEvent(AnalyticsEvent.fromFragment(fragment))
    }
}
