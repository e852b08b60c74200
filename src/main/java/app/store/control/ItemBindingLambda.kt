/*
 * Maps a RecyclerView view holder to a store-for-control item binding by binding its itemView.
 */
package app.store.control

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.IncludeStoreForControlBinding

class ItemBindingLambda : Function1<RecyclerView.ViewHolder, IncludeStoreForControlBinding> {
    override operator fun invoke(viewHolder: RecyclerView.ViewHolder) = IncludeStoreForControlBinding.bind(viewHolder.itemView)
}
