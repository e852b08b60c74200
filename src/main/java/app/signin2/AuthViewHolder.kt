/*
 * Holds one provider row. Tagging the view with the holder and using the adapter as its listener
 * lets AuthAdapter.onClick find the tapped position.
 */
package app.signin2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemAuthBinding

class AuthViewHolder(itemView: View, onClickListener: AuthAdapter) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemAuthBinding by ViewBindingDelegate(AuthItemBindingFactory())

    init {
        itemView.setTag(this)
        itemView.setOnClickListener(onClickListener)
    }
}
