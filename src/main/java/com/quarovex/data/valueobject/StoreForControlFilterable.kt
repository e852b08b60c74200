/*
 * Store-list filters that also act as diff items. There are three kinds. The no-photo filter keeps
 * stores without a first thumbnail, the city filter passes the sequence through, and the distance
 * filter recomputes each store's distance from its address and then sorts nearest first. Diff
 * identity comes from isSameItem, which is narrowed by city id or address id. Content equality
 * checks only checked and enabled.
 */
package com.quarovex.data.valueobject

import android.content.Context
import ru.alneria.sdk.coordinates.GeoPoint
import app.items.DiffItem
import com.quarovex.data.R

/**
 * Infix and binds tighter than !=, so the fourth argument is (flags and 8) != 0: 24 gives true and
 * 16 gives false.
 */
sealed class StoreForControlFilterable(flags: Int, checked: Boolean, variable: Boolean, enabled: Boolean) : DiffItem,
    Filterable(checked, variable, enabled, flags and 8 != 0, false) {

    open fun isSameItem(other: StoreForControlFilterable): Boolean {
        return this.javaClass == other.javaClass
    }

    // Copy of this filter with the given checked state
    override fun copyWithChecked(checked: Boolean): Filterable {
        // The city filter ignores the requested state and returns itself; a distance copy has a
        // null address and radius.
        return when (this) {
            is CityFilterable -> this
            is DistanceFilterable -> DistanceFilterable(checked, null, null, isVariable, isEnabled)
            is NoPhotoFilterable -> NoPhotoFilterable(checked, isEnabled)
        }
    }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        return isSameItem(other as StoreForControlFilterable)
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        // Names are not compared
        return this.isChecked == (other as StoreForControlFilterable).isChecked
                && this.isEnabled == other.isEnabled
    }

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        return null
    }

    abstract fun applyFilter(sequence: Sequence<StoreForControl>): Sequence<StoreForControl>

    class NoPhotoFilterable(checked: Boolean, enabled: Boolean) :
        StoreForControlFilterable(24, checked, false, enabled) {

        override fun getLabel(context: Context): CharSequence {
            return context.getString(R.string.filter_stores_no_photo)
        }

        override fun applyFilter(sequence: Sequence<StoreForControl>): Sequence<StoreForControl> {
            // Keeps a store when thumbnails is null, empty or starts with a null entry.
            return sequence.filter { it.thumbnails?.firstOrNull() == null }
        }
    }

    /**
     * Always built checked, variable and enabled; two filters with null cities count as the same
     * item.
     */
    class CityFilterable(val city: City?) :
        StoreForControlFilterable(16, true, true, true) {

        override fun areItemsTheSame(other: DiffItem): Boolean {
            return isSameItem(other as StoreForControlFilterable)
        }

        override fun getLabel(context: Context): CharSequence {
            return city?.name ?: ""
        }

        override fun applyFilter(sequence: Sequence<StoreForControl>): Sequence<StoreForControl> {
            return sequence
        }

        override fun isSameItem(other: StoreForControlFilterable): Boolean {
            return super.isSameItem(other) && city?.id == (other as CityFilterable).city?.id
        }
    }

    class DistanceFilterable(checked: Boolean, val address: Address?, private val radius: Int?, variable: Boolean, enabled: Boolean) :
        StoreForControlFilterable(24, checked, variable, enabled) {

        override fun areItemsTheSame(other: DiffItem): Boolean {
            return isSameItem(other as StoreForControlFilterable)
        }

        override fun getLabel(context: Context): CharSequence {
            // Prefers the address's own label; without an address, the text depends on the checked
            // state.
            return address?.getNearLabel(context) ?: context.getString(if (isChecked) R.string.label_near_me else R.string.label_near)
        }

        override fun applyFilter(sequence: Sequence<StoreForControl>): Sequence<StoreForControl> {
            // onEach is lazy, but sortedWith reads the whole sequence before ordering, so every
            // distance is refreshed first. With no address, distances stay as they were, and null
            // ones sort last.
            return sequence.onEach { updateDistance(this, it) }.sortedWith(DistanceComparator())
        }

        override fun isSameItem(other: StoreForControlFilterable): Boolean {
            return super.isSameItem(other) && address?.id == (other as DistanceFilterable).address?.id
        }

        companion object {
            fun updateDistance(filterable: DistanceFilterable, store: StoreForControl) {
                // Does nothing when there is no address or it yields no location; otherwise the
                // store's distance is set relative to that point.
                filterable.address?.toLocation()?.let { deviceLocation ->
                    StoreForControl.updateDistance(store, GeoPoint(deviceLocation.latitude, deviceLocation.longitude))
                }
            }
        }
    }
}
