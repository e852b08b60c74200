/*
 * A section that always reports exactly one item, inflated from item_focus and held by a
 * SelectableViewHolder. Binding does nothing, so the row shows its layout unchanged.
 */
package app.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.core.ui.R

class FocusSection : SectionAdapter() {
    private val itemCount: Int = 1

    override fun getLayoutRes(position: Int) = R.layout.item_focus

    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder {
        return SelectableViewHolder(view)
    }

    override fun bindSectionItem(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {}

    override fun sectionCount(): Int = itemCount
}
