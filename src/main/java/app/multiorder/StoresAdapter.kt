/*
 * A list section for the stores of a multi-order check. Each row shows the store's address, brand,
 * rating, metro, distance, schedule, accessibility and warnings, along with a nested list of the
 * check's items. A click goes through the view tag to the holder and then to the Check at its
 * adapter position. From there it either toggles the schedule in place or is published on
 * addressClicks or accessibilityClicks. The expansion flag is stored on the Check itself, so it
 * outlasts recycling and rebinding of the row.
 */
package app.multiorder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import app.items.SectionAdapter.Companion.animateHolderChanges
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ui.setTextOrHide

class StoresAdapter : ItemListSection(), View.OnClickListener {

    /**
     * A single pool is passed to each StoreViewHolder that this section creates.
     */
    private val sharedViewPool = RecyclerView.RecycledViewPool()
    /**
     * Each flow has one extra buffer slot, so tryEmit from onClick never suspends; taps that
     * arrive while the slot is full are dropped.
     */
    val addressClicks = MutableSharedFlow<Check>(extraBufferCapacity = 1)
    val accessibilityClicks = MutableSharedFlow<Pair<Check, View>>(extraBufferCapacity = 1)

    init {
        // Flow created without being kept or collected.
        MutableSharedFlow<Any>()
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_store_for_multi_order
    }

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        data: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        viewHolder as StoreViewHolder

        val check = data as Check
        with(viewHolder.viewBinding) {
            // Schedule visibility and the nested items are set before the payload check, so
            // partial rebinds that carry payloads still refresh them.
            schedule.isVisible = check.isScheduleExpanded
            viewHolder.groupAdapter.submitItems(check.items, null)
            // When payloads are present, all the remaining store fields are left as they were last
            // bound.
            if (payloads?.isNotEmpty() == true) {
                return
            }

            root.contentDescription = check.buildDescription(root.context)
            address.text = check.store.slug
            rating.setTextOrHide(check.store.formattedRating)
            metro.setTextOrHide(check.store.getMetroText(root.context))
            // Hiding the icon when there is no logo stops a recycled row from showing the previous
            // store's logo.
            if (check.store.brand.logo.isNullOrEmpty()) {
                brandIcon.isVisible = false
            } else {
                Glide.with(brandIcon).load(check.store.brand.logo).centerCrop().into(brandIcon)
                brandIcon.isVisible = true
            }

            brand.setTextOrHide(check.store.brand.name)
            distance.setTextOrHide(check.store.getTitle(root.context))
            accessibility.isVisible = check.store.accessibility != null
            isAccessible.isVisible = check.store.accessibility != null
            // When accessibility is true the icon is a green tick and when false a red cross; when
            // it is null, both views are hidden.
            isAccessible.setImageResource(if (check.store.accessibility == true) R.drawable.ic_green_tick_12dp else R.drawable.ic_red_cross)
            scheduleText.setTextOrHide(check.store.schedule?.buildStatusText(
                root.context
            ))
            schedule.text = check.store.schedule?.fullText
            buildTime.setTextOrHide(check.store.getIcon(root.context, false))
            viewHolder.itemsAdapter.submitItems(check.warnings, null)
        }
    }

    override fun onClick(v: View) {
        if (v.tag !is StoreViewHolder) {
            return
        }
        (v.tag as StoreViewHolder).let {
            val position = it.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val adapter = it.bindingAdapter as? StoresAdapter ?: return
            val check = adapter.getItemAt(position) as Check? ?: return
            // Only these view IDs may use this listener; a click from any other view reaches the
            // else branch and throws.
            when (v.id) {
                R.id.scheduleText -> {
                    // The toggle runs only when there is full schedule text to show, so tapping a
                    // store without one does nothing.
                    if (!check.store.schedule?.fullText.isNullOrEmpty()) {
                        check.isScheduleExpanded = !check.isScheduleExpanded
                        // notifyItemChanged triggers a full rebind, and bindItem then reads the
                        // flipped isScheduleExpanded to show or hide the schedule.
                        animateHolderChanges(it) {
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
                R.id.schedule -> {
                    // Tapping the expanded schedule text always collapses it, whatever its
                    // previous state.
                    check.isScheduleExpanded = false
                    animateHolderChanges(it) {
                        adapter.notifyItemChanged(position)
                    }
                }
                R.id.address, R.id.showOnMap -> {
                    adapter.addressClicks.tryEmit(check)
                }

                R.id.accessibility -> {
                    // The tapped view is emitted together with the check, so collectors receive
                    // both.
                    adapter.accessibilityClicks.tryEmit(Pair(check, v))
                }

                else -> throw IllegalArgumentException()
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return StoreViewHolder(view, sharedViewPool, this)
    }
}
