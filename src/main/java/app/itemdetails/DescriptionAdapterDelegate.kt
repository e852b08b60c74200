/*
 * Renders Property items as title and value rows, using the highlighted layout when the flag is
 * set. The value is parsed as legacy-mode HTML and trimmed. Fifty milliseconds later the holder's
 * bind extension sets the line clamp and registers the fade listener.
 */
package app.itemdetails

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.itemdetails.DescriptionViewHolder.Companion.bind
import app.items.ItemListSection
import app.items.DiffItem
import com.quarovex.data.valueobject.Property
import com.quarovex.saas.directions.R

/**
 *  Adapter delegate for item description properties.
 */
class DescriptionAdapterDelegate(val highlighted: Boolean) :
    ItemListSection() {

    override fun getLayoutRes(viewType: Int): Int {
        return if (highlighted) R.layout.item_description_highlighted else R.layout.item_description
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return DescriptionViewHolder(view)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val viewHolder = holder as DescriptionViewHolder
        val data = item as Property
        viewHolder.viewBinding.title.text = data.name
        viewHolder.viewBinding.value.text =
            HtmlCompat.fromHtml(data.value, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                .let or@{
                    return@or it.trim()
                }
        // Posting defers the clamp and fade until after bindItem returns; every bind schedules one
        // more layout listener.
        viewHolder.viewBinding.value.postDelayed({
            viewHolder.bind()
        }, 50L)
    }
}
