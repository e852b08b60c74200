/*
 * Binds the select-all row and tags its checkbox with this holder, so SelectAllDelegate can read
 * the position back.
 */
package app.shared.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class SelectAllViewHolder(
    view: View,
    val listener: SelectAllDelegate,
    clickListener: SelectAllDelegate
) : RecyclerView.ViewHolder(view) {

    val viewBinding by ViewBindingDelegate(SelectAllBinder())

    init {
        viewBinding.checkbox.tag = this
    }
}
