/*
 * A single-choice list of destinations where tapping a row checks it. Clicks arrive through
 * DestinationViewHolder, and onClick marks that position as checked with setChecked.
 */
package app.address

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.directions.R
import app.items.SingleChoiceAddressSection

class DestinationsSection : SingleChoiceAddressSection(), View.OnClickListener {

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return DestinationViewHolder(view, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_destination
    }

    override fun onClick(view: View) {
        val holder = view.tag as? DestinationViewHolder ?: return
        val index = holder.bindingAdapterPosition
        // A holder at NO_POSITION, such as one being removed, is ignored instead of checking index
        // -1.
        if (index == RecyclerView.NO_POSITION) return
        setChecked(index, true)
    }
}
