/*
 * Binds each Check to a store row and turns clicks on that row into schedule toggles or click
 * events. bindItem always refreshes the schedule visibility and the item list, and fills the rest
 * of the row only on a full bind. onClick finds the row through the clicked view's tag. It then
 * either flips the check's schedule flag and rebinds the row, or emits the check on one of two
 * shared flows.
 */
package multiorder.confirm

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import app.items.SectionAdapter
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class StoresAdapter() : ItemListSection(), View.OnClickListener {
    override fun getLayoutRes(viewType: Int): Int = R.layout.item_store_for_multi_order

    override fun createSectionHolder(viewType: Int, view: View) =
        StoreViewHolder(view, this)

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        data: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        viewHolder as StoreViewHolder
        val check = data as Check
        with(viewHolder.viewBinding) {
            schedule.visibility =
                if (check.isScheduleExpanded) View.VISIBLE else View.GONE

            viewHolder.scheduleAdapter.submitItems(check.items, null)

            // Partial updates only refresh the schedule state and the items
            if (!payloads.isNullOrEmpty()) return@with

            root.contentDescription = check.buildDescription(root.context)

            address.text = check.store.slug
            rating.setTextOrHide(check.store.formattedRating)
            metro.setTextOrHide(check.store.getMetroText(root.context))
            // The brand icon is loaded only when a logo is present and is hidden otherwise, so a
            // recycled row does not show it for a store without a logo.
            if (!check.store.brand.logo.isNullOrEmpty()) {
                Glide.with(brandIcon)
                    .load(check.store.brand.logo)
                    .centerCrop()
                    .into(brandIcon)
                brandIcon.isVisible = true
            } else {
                brandIcon.isGone = true
            }

            brand.setTextOrHide(check.store.brand.name)
            distance.setTextOrHide(check.store.getTitle(root.context))

            // Accessibility has three states: null hides the row and its icon, true shows a green
            // tick, and false shows a red cross.
            accessibility.isVisible = check.store.isAccessible != null
            isAccessible.isGone = check.store.isAccessible == null
            isAccessible.setImageResource(if (check.store.isAccessible == true) R.drawable.ic_green_tick_12dp else R.drawable.ic_red_cross)

            scheduleText.setTextOrHide(check.store.schedule?.buildStatusText(root.context))
            schedule.text = check.store.schedule?.fullText
            buildTime.setTextOrHide(check.store.getIcon(root.context, true))

            viewHolder.headerAdapter.submitItems(check.warnings, null)
        }
    }

    /**
     * Both click flows keep one buffer slot. tryEmit drops a click while that slot is full, and
     * also when nothing collects.
     */
    val showOnMapClicks = MutableSharedFlow<Check>(extraBufferCapacity = 1)
    val accessibilityClicks = MutableSharedFlow<Pair<Check, View>>(extraBufferCapacity = 1)

    override fun onClick(v: View) {
        // Views not tagged with a StoreViewHolder are ignored.
        if (v.getTag() !is StoreViewHolder) return
        val holder = v.getTag() as StoreViewHolder
        val position: Int = holder.bindingAdapterPosition
        // A holder not currently bound to a position is ignored.
        if (position == RecyclerView.NO_POSITION) return
        val adapter: StoresAdapter = holder.bindingAdapter as? StoresAdapter ?: return
        val check = adapter.getItemAt(position) as Check? ?: return
        if (v.getId() == R.id.scheduleText) {
            // Toggling needs non-empty full schedule text. notifyItemChanged without a payload
            // gives bindItem empty payloads, so the row is fully rebound with the new flag.
            if (check.store.schedule?.fullText.isNullOrEmpty()) return
            check.isScheduleExpanded = !(check.isScheduleExpanded)
            SectionAdapter.animateHolderChanges(holder) { adapter.notifyItemChanged(position) }
        } else if (v.getId() == R.id.schedule) {
            check.isScheduleExpanded = false
            SectionAdapter.animateHolderChanges(holder) { adapter.notifyItemChanged(position) }
        } else if (v.getId() == R.id.address || v.getId() == R.id.showOnMap) {
            adapter.showOnMapClicks.tryEmit(check)
        } else if (v.getId() == R.id.accessibility) {
            adapter.accessibilityClicks.tryEmit(Pair(check, v))
        } else {
            // Any other view this adapter listens to is treated as a wiring error.
            throw IllegalArgumentException()
        }
    }
}
