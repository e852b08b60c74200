package app.itemdetails.lambdas

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemTitleTextBinding

/**
 * A view holder that exposes its `ItemTitleTextBinding` through `ViewBindingDelegate`, which is
 * built with `TitleTextBindingFactory`.
 */
class TitleTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemTitleTextBinding by ViewBindingDelegate(TitleTextBindingFactory())
}
