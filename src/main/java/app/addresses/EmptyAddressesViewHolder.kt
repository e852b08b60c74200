/*
 * Holds an empty-list row and gets its binding through ViewBindingDelegate with
 * EmptyAddressesBindingFactory.
 */
package app.addresses

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemEmptyAddressesBinding

class EmptyAddressesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemEmptyAddressesBinding by ViewBindingDelegate(EmptyAddressesBindingFactory())
}
