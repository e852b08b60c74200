/*
 * Shows a single rating row and forwards every change made on its rating bar as an Int on
 * ratingClicks.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import app.widget.OnRatingChangeListener
import com.quarovex.saas.directions.R
import com.whinc.widget.ratingbar.RatingBar
import kotlinx.coroutines.flow.MutableSharedFlow

class OrderRateSection : AbstractSection(), OnRatingChangeListener {

    /**
     * The section holds one Unit item so that the row has an item to show.
     */
    init {
        setItem(Unit)
    }

    val ratingClicks = MutableSharedFlow<Int>(extraBufferCapacity = 5)

    override fun isSpacer() = true
    override fun getLayoutRes(viewType: Int) = R.layout.item_order_rate
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        data: Any?,
        payloads: ArrayList<Any?>?
    ) {
        // The rating row has no data to bind
    }

    override fun createSectionHolder(viewType: Int, view: View) =
        BenefitsContinuation(view).apply {
            // Each created holder's rating bar reports to this section, which re-emits the value
            // with tryEmit. Without a collector, the rating is dropped.
            binding.ratingBar.setOnRatingChangeListener(this@OrderRateSection)
        }

    override fun onRatingChanged(ratingBar: RatingBar, rating: Int) {
        ratingClicks.tryEmit(rating)
    }
}
