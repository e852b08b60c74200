/*
 * Adapter section for the plain notice row: it inflates the notice layout, wraps the view in
 * NoticeViewHolder and writes the item, expected to be a string, into the binding's second text
 * view.
 */
package store.search.suggestions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.saas.directions.R

class NoticeAdapterDelegate : AbstractSection() {
    override fun getLayoutRes(viewType: Int): Int =
        R.layout.item_stores_search_suggestions_notice

    override fun createSectionHolder(
        viewType: Int,
        view: View
    ): RecyclerView.ViewHolder = NoticeViewHolder(view)

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any?,
        handler: ArrayList<Any?>?
                         )
    {
        val sectionHolder = holder as NoticeViewHolder
        // A null item leaves the text view empty; a non-null item that is not a String throws
        // ClassCastException.
        val text = item as String?
        sectionHolder.viewBinding.secondTextView.text = text
    }
}
