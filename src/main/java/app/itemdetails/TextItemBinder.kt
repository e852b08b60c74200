/*
 * Builds an `AppCompatTextPairBinding` whose two fields are both the holder's `itemView` cast to
 * `AppCompatTextView`; a root of any other type throws `ClassCastException`.
 */
package app.itemdetails

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AppCompatTextPairBinding

class TextItemBinder : (RecyclerView.ViewHolder) -> AppCompatTextPairBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): AppCompatTextPairBinding {
        val itemView = viewHolder.itemView ?: throw NullPointerException("rootView")
        val rootView = itemView as AppCompatTextView
        return AppCompatTextPairBinding(
            rootView,
            rootView
        )
    }
}
