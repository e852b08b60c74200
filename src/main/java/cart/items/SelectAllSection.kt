/*
 * Single-row section with a select-all switch and a delete button that turns their Android
 * listener callbacks into shared flows. The section itself is the listener for its holders;
 * SelectAllViewHolder tags its views with itself so the callbacks can check that the row is still
 * bound before emitting. bindItem sets the switch from the item without echoing that change into
 * checkedFlow.
 */
package cart.items

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SelectAllSection : AbstractSection(),
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Five extra buffer slots let tryEmit from the UI callbacks succeed without suspending; with
     * no subscribers the value is simply dropped, as there is no replay.
     */
    private val checkedChanges = MutableSharedFlow<Boolean>(extraBufferCapacity = 5)
    val checkedFlow = checkedChanges.asSharedFlow()

    private val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    val clickFlow = clicks.asSharedFlow()

    override fun sectionCount() = 1

    override fun isSpacer() = true

    override fun getLayoutRes(viewType: Int) = R.layout.item_cart_select_all

    /**
     * Read only in bindItem, so a change shows after the row is rebound.
     */
    var deleteVisible = false

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return SelectAllViewHolder(
            view = view,
            changeListener = this,
            clickListener = this
        )
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        val viewHolder = holder as SelectAllViewHolder
        val itemChecked = (item as Boolean?) ?: false
        val deleteButtonVisibility = deleteVisible

        viewHolder.viewBinding.apply {
            switchSelectAll.setOnCheckedChangeListener(null)
            switchSelectAll.isChecked = itemChecked
            switchSelectAll.setOnCheckedChangeListener(viewHolder.changeListener)
            delete.visibility = if (deleteButtonVisibility) View.VISIBLE else View.GONE
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = buttonView.tag
        if (tag is SelectAllViewHolder && tag.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            checkedChanges.tryEmit(isChecked)
        }
    }

    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is SelectAllViewHolder && tag.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            clicks.tryEmit(Unit)
        }
    }
}
