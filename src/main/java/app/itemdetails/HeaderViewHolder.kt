package app.itemdetails

import android.view.View
import app.delegate.ViewBindingDelegate
import nestable.HeaderViewHolderBase

/**
 * Header holder whose binding is built from itemView by HeaderBindingFactory.
 */
class HeaderViewHolder(itemView: View) : HeaderViewHolderBase(itemView) {
    val viewBinding by ViewBindingDelegate(HeaderBindingFactory())
}
