/*
 * Renders warnings as cards in a list section and turns taps into three flows. Close taps and card
 * taps emit the warning, and button taps emit the warning's button. Each flow has one extra buffer
 * slot and is fed with tryEmit, so the click handler never suspends; if that slot is full, the
 * value is dropped. createSectionHolder makes this adapter the click listener, and onClick finds
 * the warning through the holder stored in the view's tag.
 */
package cart.items

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Button
import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WarningsAdapter(
    val topMargin: Int = 0,

    val bottomMargin: Int = 0,

    val sideMargin: Int = DimensionUtils.dpToPx(16),

    val matchHeight: Boolean = false,
) : ItemListSection(), View.OnClickListener {

    private val _closeClicks = MutableSharedFlow<Warning>(extraBufferCapacity = 1)
    val closeClickFlow: SharedFlow<Warning> = _closeClicks.asSharedFlow()

    private val _warningClicks =
        MutableSharedFlow<Warning>(extraBufferCapacity = 1)
    val warningClickFlow: SharedFlow<Warning> = _warningClicks.asSharedFlow()

    private val _buttonClicks =
        MutableSharedFlow<Button>(extraBufferCapacity = 1)
    val buttonClickFlow: SharedFlow<Button>
        get() = _buttonClicks

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>,
    ) {
        holder as WarningViewHolder
        val warning = item as Warning

        holder.binding.apply {
            ViewCompat.setBackgroundTintList(
                root,
                ColorStateList.valueOf(warning.getColorInt(root.context))
            )

            // The close view shows only when closesPermanently is set, and the button shows only
            // when the warning has one.
            close.isVisible = warning.closesPermanently != null
            text.text = warning.textWithLink
            button.text = warning.button?.text
            button.isVisible = warning.button != null
        }
    }

    override fun onClick(v: View) {
        if ((v.tag !is WarningViewHolder)) {
            return
        }

        val holder = v.tag as WarningViewHolder
        val adapterPosition = holder.bindingAdapterPosition
        // NO_POSITION means the holder is not bound to an item right now, so there is nothing to
        // report.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        // The section is read from the holder, not from this, so the lookup uses the adapter the
        // holder is bound to.
        val adapter = holder.bindingAdapter as? WarningsAdapter ?: return
        val warning = adapter.getItemAt(adapterPosition) as Warning? ?: return

        when (v.id) {
            R.id.close ->
                adapter._closeClicks.tryEmit(warning)

            // If the bound warning has no button, a tap on the button view emits nothing.
            R.id.button -> {
                val button: Button? = warning.button
                if (button != null) {
                    adapter._buttonClicks.tryEmit(button)
                }
            }

            else ->
                // The entire card is clickable.
                adapter._warningClicks.tryEmit(warning)
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return WarningViewHolder(view, topMargin, bottomMargin, sideMargin, matchHeight, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_warning
    }
}
