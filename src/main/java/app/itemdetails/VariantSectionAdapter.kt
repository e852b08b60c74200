/*
 * Lists variants as a single-choice section. The chosen variant is drawn as selected and
 * unavailable ones as not activated. Each row's holder tags its view with itself and registers
 * this adapter as its click listener. onClick uses that tag to find the row position and emits the
 * tapped variant on variantClick.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.SelectionAdapter
import app.items.SelectionMode
import com.quarovex.data.valueobject.Variant
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class VariantSectionAdapter(variantClick: MutableSharedFlow<Variant>) : SelectionAdapter(SelectionMode.SINGLE_CHOICE), View.OnClickListener {

    val variantClick: MutableSharedFlow<Variant> = variantClick

    override fun updateCheckState(viewHolder: RecyclerView.ViewHolder, selected: Boolean) {
        viewHolder as VariantViewHolder
        viewHolder.viewBinding.root.setSelected(selected)
    }

    override fun bindContent(
        viewHolder: RecyclerView.ViewHolder,
        item: DiffItem,
        selected: Boolean,
        payloads: List<Any>
    ) {
        viewHolder as VariantViewHolder
        val variant = item as Variant
        // Activated marks availability and selected marks the choice, so the layout can style the
        // two states apart.
        viewHolder.viewBinding.root.setActivated(variant.isAvailable)
        viewHolder.viewBinding.title.setText(variant.title)
        viewHolder.viewBinding.subtitle.setText(variant.subtitle)
        // An empty or null subtitle is hidden rather than left as a blank line.
        viewHolder.viewBinding.subtitle.setVisibility(if (variant.subtitle.isNullOrEmpty()) { View.GONE } else { View.VISIBLE })
        viewHolder.viewBinding.root.setSelected(selected)
    }

    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is VariantViewHolder) {
            val position = tag.bindingAdapterPosition
            // Skips holders that have no adapter position, for example rows being removed.
            if (position != RecyclerView.NO_POSITION) {
                // The adapter is read from the holder rather than taken as this, so the emission
                // goes to the flow of the adapter that bound the row.
                val adapter = (tag as VariantViewHolder).bindingAdapter as? VariantSectionAdapter
                if (adapter != null) {
                    val variant = adapter.getItemAt(position) as Variant?
                    if (variant != null) {
                        // tryEmit does not suspend; when the flow has no room for the value it
                        // returns false and the tap is lost.
                        adapter.variantClick.tryEmit(variant)
                    }
                }
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return VariantViewHolder(view, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        // Uses the item_portion layout, whose subtitle and title views PortionBindingFactory
        // binds.
        return R.layout.item_portion
    }

}
