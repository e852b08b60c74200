/*
 * Handles a fragment result delivered as a key and a Bundle, but only the constructor's kind
 * decides which Bundle entries are read; the key argument is never looked at. Kinds 0 and 1 read a
 * sorting value and swap it into the sort entry of the filter list. Kinds 2 and above read an
 * address and an optional radius and pass them to updateDistanceFilters. Each branch first calls
 * fragment.createAdapter(), and the calls inside with resolve against the object it returns.
 */
package app.cart

import android.os.Bundle
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Sorting
import com.quarovex.data.valueobject.SortingV2

/**
 * Fragment result handler; [kind] selects which result keys are read
 */
class ResultListener(
    private val fragment: BaseCartFragment,
    private val kind: Int
) : (String, Bundle) -> Unit {

    override fun invoke(key: String, bundle: Bundle) {
        when(kind) {
            0 -> {
                val sorting = bundle.getParcelable<Sorting>("result_key_sorting")
                // A missing or wrongly typed sorting entry makes the whole branch do nothing.
                if (sorting != null) {
                    with (fragment.createAdapter()) {
                        // The list is read from filterState but written to filterables. Order and
                        // non-sort entries are kept, every SortFilterable is replaced, and a list
                        // with none of them is written back unchanged.
                        val newList = filterState.value.map { filterable ->
                            if (filterable is ItemFilterable.SortFilterable) {
                                ItemFilterable.SortFilterable(sorting)
                            } else {
                                filterable
                            }
                        }
                        filterables.value = newList
                    }
                }
            }
            1 -> {
                // This branch works like kind 0, but it uses the V2 key and only replaces
                // SortFilterableV2 entries.
                val sorting = bundle.getParcelable<SortingV2>("result_key_sorting_v2")
                if (sorting != null) {
                    with (fragment.createAdapter()) {
                        val newList = filterState.value.map { filterable ->
                            if (filterable is ItemFilterable.SortFilterableV2) {
                                ItemFilterable.SortFilterableV2(sorting)
                            } else {
                                filterable
                            }
                        }
                        filterables.value = newList
                    }
                }
            }
            2 -> {
                val address = bundle.getParcelable<Address>("result_key_address")
                // A missing radius defaults to -1, and takeIf turns any negative value into null,
                // so 0 stays 0 and -1 becomes null. This branch also calls updateDistanceFilters
                // when the address is null; kinds 3 and above do not.
                val radius = bundle.getInt("result_key_radius", -1).takeIf { it >= 0 }
                with (fragment.createAdapter()) {
                    updateDistanceFilters(address, radius)
                }
            }
            3 -> {
                // Kind 3 uses its own uppercase keys, and the else branch below serves every other
                // kind, negative values included.
                val address = bundle.getParcelable<Address>("RESULT_KEY_ADD_ADDRESS")
                val radius = bundle.getInt("RESULT_KEY_RADIUS", -1).takeIf { it >= 0 }
                if (address != null) {
                    with (fragment.createAdapter()) {
                        updateDistanceFilters(address, radius)
                    }
                }
            }
            else -> {
                val address = bundle.getParcelable<Address>("RESULT_KEY_SELECT_ON_MAP_ADDRESS")
                val radius = bundle.getInt("RESULT_KEY_SELECT_ON_MAP_RADIUS", -1).takeIf { it >= 0 }
                if (address != null) {
                    with (fragment.createAdapter()) {
                        updateDistanceFilters(address, radius)
                    }
                }
            }
        }
    }
}
