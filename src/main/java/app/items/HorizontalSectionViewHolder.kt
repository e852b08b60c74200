/*
 * Holds one row that wraps a horizontal RecyclerView and a dots indicator, bound lazily through
 * SectionBindingFactory. The init block configures the inner list once per holder.
 * IndicatorDataObserver updates itemCount and the visibility of both views from the adapter events
 * it receives.
 */
package app.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder

class HorizontalSectionViewHolder(view: View, pool: RecyclerView.RecycledViewPool?) : RecyclerView.ViewHolder(view), BindableHolder {
    val viewBinding by ViewBindingDelegate(SectionBindingFactory())
    var snapHelper: SnapHelper? = null
    var indicatorVisible: Boolean = false
    var itemCount: Int = 0
    val dataObserver = IndicatorDataObserver(this)

    init {
        // A shared pool, when given, lets inner lists in different rows reuse each other's item
        // views.
        pool?.let { viewBinding.horizontalRecyclerView.setRecycledViewPool(pool) }
        viewBinding.horizontalRecyclerView.isNestedScrollingEnabled = false
        viewBinding.horizontalRecyclerView.itemAnimator = null
        viewBinding.horizontalRecyclerView.setHasFixedSize(false)
    }
}
