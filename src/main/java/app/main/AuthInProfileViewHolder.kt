/*
 * Holds one profile row, binds its views lazily through ProfileItemBinder and sends row clicks to
 * the adapter.
 */
package app.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAuthInProfileBinding
import app.delegate.ViewBindingDelegate

class AuthInProfileViewHolder(
    itemView: View, onClickListener: AuthListAdapter
) :
    RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemAuthInProfileBinding by ViewBindingDelegate(
        ProfileItemBinder()
    )

    init {
        // Storing the holder as the view's tag lets code given only the clicked view reach this
        // holder.
        itemView.tag = this
        itemView.setOnClickListener(onClickListener)
    }


}
