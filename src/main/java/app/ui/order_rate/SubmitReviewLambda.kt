/*
 * Builds a RateStub from the order id in the fragment arguments, the rating bar's count, the
 * checked subjects and the comment text. It then emits the stub to the view model's eventSource.
 */
package app.ui.order_rate

import com.quarovex.data.valueobject.OrderRateSubject

import android.view.View
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment

/** Collects current review inputs and emits them as a [RateStub]. */
class SubmitReviewLambda(val callback: OrderRateFragment) {

    operator fun invoke(view: View) {
        val orderRateFragment = this.callback
        val viewModel = orderRateFragment.viewModel
        val orderId = orderRateFragment.args.orderId
        val rate = orderRateFragment.binding.ratingBar.count
        // takeIf turns an empty selection or an empty comment into null, so the stub carries null
        // rather than an empty list or string.
        val subjects = orderRateFragment.dataAdapter.getCheckedItems().takeIf { it.isNotEmpty() }
        val message = orderRateFragment.binding.comment.text.toString().takeIf { it.isNotEmpty() }
        val rateStub = RateStub(
            rating = rate,
            orderId = orderId,
            comment = message,
            subjects = subjects?.map { (it as OrderRateSubject).id.toInt() }
        )
        viewModel.eventSource.tryEmit(rateStub)
    }
}
