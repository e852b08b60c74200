package app.map

import com.quarovex.data.valueobject.Pinnable

/**
 * What a pin marker on a map screen carries (its userData): the pinned item, whether it is the
 * selected pin, and whether it takes taps and highlight changes.
 */
class MapPin(var item: Pinnable, val isSelected: Boolean) {
    /** A disabled pin ignores taps. */
    var isDisabled = false

    /** A locked pin keeps its item (and so its highlight) when the highlight moves on. */
    var isLocked = false
}
