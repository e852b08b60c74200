/*
 * Sorts checks by a base order and breaks its ties by the straight-line distance from the near
 * place's coordinates to each check's store.
 */
package app.checkout

import android.location.Location
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Near

/**
 * Orders by [base] first, then, when [near] has a location, stores closer to that place first.
 */
class NearComparator(private val base: Comparator<in Check>, private val near: Near?, private val kind: Int) : Comparator<Check> {
    override fun compare(a: Check, b: Check): Int {
        val first = base.compare(a, b)
        val point = near?.coordinates
        // A non-zero base result wins outright, and without coordinates ties stay 0.
        if (first != 0 || point == null) return first
        return compareValues(distanceTo(a, point.latitude, point.longitude), distanceTo(b, point.latitude, point.longitude))
    }

    private fun distanceTo(check: Check, latitude: Double, longitude: Double): Float {
        // distanceBetween writes the distance in metres into result[0], so one slot suffices.
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, check.store.latitude, check.store.longitude, result)
        return result[0]
    }
}
