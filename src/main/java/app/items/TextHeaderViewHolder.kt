/*
 * Header holder that exposes its view binding and, on creation, tags the action view with itself
 * and sends its clicks to the owning TextHeaderSection.
 */
package app.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder

class TextHeaderViewHolder
constructor(
    itemView: View,
    onClickListener: TextHeaderSection
) : RecyclerView.ViewHolder(itemView), BindableHolder {

    val viewBinding by ViewBindingDelegate(TextHeaderViewBinder())

    init {
        viewBinding.action.tag = this
        viewBinding.action.setOnClickListener(onClickListener)
    }

}
