/*
 * Shows the values of one filter as checkable rows and toggles their check state on tap. The
 * overrides supply the holder, the layout and the row content, and they refresh the check mark.
 * Each holder sends its clicks back to the adapter, which flips the checked flag for that
 * position.
 */
package app.filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.SelectionAdapter
import app.items.SelectionMode
import com.quarovex.data.valueobject.FilterValue
import com.quarovex.saas.directions.R

class FilterValuesAdapter(mode: SelectionMode) : SelectionAdapter(mode), View.OnClickListener {

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder = FilterValueViewHolder(view, this)

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_filter_value

    override fun bindContent(holder: RecyclerView.ViewHolder, item: DiffItem, allowSelection: Boolean, bundle: List<Any>) {
        holder as FilterValueViewHolder
        item as FilterValue

        // A row stays enabled when it is checked or its value is active, so only an unchecked,
        // inactive value is greyed out.
        holder.viewBinding.secondCheckedText.isEnabled = allowSelection || item.isActive
        holder.viewBinding.secondCheckedText.text = item.value
        // allowSelection also serves as the checked state here.
        holder.viewBinding.secondCheckedText.isChecked = allowSelection
    }

    override fun updateCheckState(holder: RecyclerView.ViewHolder, checked: Boolean) {
        holder as FilterValueViewHolder
        holder.viewBinding.secondCheckedText.isChecked = checked
    }

    override fun onClick(view: View) {
        if (view.tag is FilterValueViewHolder) {
            val viewHolder = view.tag as FilterValueViewHolder
            // Clicks are ignored while the holder has no adapter position.
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // bindingAdapter is the section's own adapter, not the ConcatAdapter, so the
                // position is local to this section.
                val adapter = viewHolder.bindingAdapter
                if (adapter is FilterValuesAdapter) {
                    // A missing entry counts as unchecked, so the first tap checks the row.
                    val checked = adapter.checkedItems.get(position, false)
                    adapter.setChecked(position, !checked)
                }
            }
        }
    }
}
