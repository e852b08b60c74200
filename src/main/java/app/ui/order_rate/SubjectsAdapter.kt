/*
 * Shows rating subjects as checkable options on top of SelectionAdapter, which owns the checked
 * positions in checkedItems. bindContent writes an OrderRateSubject's name and check state.
 * updateCheckState touches only the check mark. onClick toggles the tapped row through setChecked.
 */
package app.ui.order_rate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.SelectionAdapter
import app.items.SelectionMode
import com.quarovex.data.valueobject.OrderRateSubject
import com.quarovex.saas.directions.R

class SubjectsAdapter(
    mode: SelectionMode
) : SelectionAdapter(mode), View.OnClickListener {

    /**
     * Changes only the checkbox, leaving the option's text as bound.
     */
    override fun updateCheckState(holder: RecyclerView.ViewHolder, isChecked: Boolean) {
        val holderSub = holder as SubjectViewHolder
        holderSub.viewBinding.option.isChecked = isChecked
    }

    override fun bindContent(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        isChecked: Boolean,
        payloads: List<Any>
    ) {
        val holderSub = holder as SubjectViewHolder
        // Any item that is not an OrderRateSubject throws ClassCastException here.
        val template = item as OrderRateSubject
        holderSub.viewBinding.option.text = template.name
        holderSub.viewBinding.option.isChecked = isChecked
    }

    override fun onClick(v: View) {
        // Views without a SubjectViewHolder tag are ignored.
        val holder = v.tag as? SubjectViewHolder ?: return
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // Toggles the clicked row, treating an unset position as unchecked; NO_POSITION means no
            // current position, so the click is skipped.
            setChecked(position, !checkedItems.get(position, false))
        }
    }

    override fun createSectionHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return SubjectViewHolder(itemView, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_rate_subject
    }
}
