/*
 * View holder for the tabs row that keeps the tabs adapter as its tab listener. Its binding comes
 * from ViewBindingDelegate, which uses TabBindingFactory.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemItemDetailsTabsBinding

class TabsViewHolder(itemView: View, val onTabSelectedListener: ItemDetailsTabsAdapter)
    : RecyclerView.ViewHolder(itemView)
{
    val viewBinding: ItemItemDetailsTabsBinding by ViewBindingDelegate(TabBindingFactory())
}
