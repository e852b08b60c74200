/*
 * Models the check filters of a store list as one sealed type, whose subtypes each give a label
 * and narrow a sequence of checks. The when expressions in copyWithChecked and clearOptions cover
 * every subtype and return new instances rather than changing the current one. The DiffItem
 * overrides pass list diffing to isSameItem and hasSameContents, and subtypes add their own keys
 * to these. Distance filtering simplifies each route with an iterative Douglas-Peucker pass and
 * keeps checks that lie near any simplified route, using the private contains helper at the end of
 * the file.
 */
package com.quarovex.data.valueobject

import android.content.Context
import com.quarovex.data.R
import ru.alneria.sdk.coordinates.distance
import app.flow3.formatPriceExact
import app.items.DiffItem
import java.util.Stack
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.alneria.sdk.routing.TrafficRoute

/**
 * The arguments go to Filterable in a different order (isChecked, isVariable, isEnabled,
 * isSwitchable, isComputing), so add new parameters in both places with care.
 */
sealed class CheckFilterable(
    isChecked: Boolean,
    isComputing: Boolean,
    isEnabled: Boolean,
    isVariable: Boolean = true,
    isSwitchable: Boolean = false
) : Filterable(isChecked, isVariable, isEnabled, isSwitchable, isComputing), DiffItem {

    abstract fun filterSequence(checkSequence: Sequence<Check>): Sequence<Check>

    open fun hasSameContents(other: CheckFilterable): Boolean {
        // isComputing and isVariable are left out, so two items that differ only in those flags
        // count as the same content.
        return isChecked == other.isChecked
            && isEnabled == other.isEnabled
            && isSwitchable == other.isSwitchable
    }

    open fun isSameItem(other: CheckFilterable): Boolean {
        // The default identity is the runtime class alone, so there is one item per filter kind.
        // City and Distance narrow this with their own ids.
        return this::class.java == other::class.java
    }

    /**
     * The DiffItem entry points reject items of any other type, then smart-cast and dispatch to
     * the CheckFilterable overloads below.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is CheckFilterable && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is CheckFilterable && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is CheckFilterable && second is CheckFilterable) getChangePayload(first, second) else null
    open fun areItemsTheSame(other: CheckFilterable): Boolean = isSameItem(other)
    open fun areContentsTheSame(other: CheckFilterable): Boolean = hasSameContents(other)
    /**
     * No partial-update payload is ever produced, so any content change rebinds the whole item.
     */
    fun getChangePayload(oldItem: CheckFilterable, newItem: CheckFilterable): Any? = null

    /**
     * For Distance, address, radius and routes are cleared whatever the argument is. Price comes
     * back unchecked with its selected bounds set to null and its limits kept.
     */
    final override fun copyWithChecked(checked: Boolean): CheckFilterable {
        return when (this) {
            is AccessibilityFilterable -> AccessibilityFilterable(checked, isEnabled)
            is AroundTheClockFilterable -> AroundTheClockFilterable(checked, isEnabled)
            is CityFilterable -> this
            is DistanceFilterable -> DistanceFilterable(checked, null, null, null, isComputing, isEnabled, isSwitchable)
            is OpennessFilterable -> OpennessFilterable(checked, isEnabled)
            is AvailabilityFilterable -> AvailabilityFilterable(checked, isEnabled)
            is PriceFilterable -> {
                PriceFilterable(false, Prices(prices.minPriceLimit, null, prices.maxPriceLimit, null), isEnabled)
            }
        }
    }

    /**
     * Every subtype except City is rebuilt with isEnabled set to false, and all other state is
     * kept.
     */
    fun clearOptions(): CheckFilterable {
        return when (this) {
            is AccessibilityFilterable -> AccessibilityFilterable(isChecked, false)
            is AroundTheClockFilterable -> AroundTheClockFilterable(isChecked, false)
            is CityFilterable -> this
            is DistanceFilterable -> DistanceFilterable(isChecked, address, radius, routes, isComputing, false, isSwitchable)
            is OpennessFilterable -> OpennessFilterable(isChecked, false)
            is AvailabilityFilterable -> AvailabilityFilterable(isChecked, false)
            is PriceFilterable -> PriceFilterable(isChecked, prices, false)
        }
    }

    class CityFilterable(
        private val city: City?
    ) : CheckFilterable(true, true, true, isVariable = false) {
        /**
         * Shows an empty label when there is no city.
         */
        override fun getLabel(context: Context): CharSequence = city?.name ?: ""

        override fun areItemsTheSame(other: CheckFilterable): Boolean = isSameItem(other)

        override fun isSameItem(other: CheckFilterable): Boolean =
            super.isSameItem(other) && city?.id == (other as CityFilterable).city?.id

        /**
         * Passes every check through, so it never removes anything.
         */
        override fun filterSequence(checkSequence: Sequence<Check>): Sequence<Check> = checkSequence
    }

    class DistanceFilterable(
        isChecked: Boolean,
        val address: Address?,
        val radius: Int?,
        val routes: List<TrafficRoute>?,
        isComputing: Boolean,
        isEnabled: Boolean,
        isSwitchable: Boolean
    ) : CheckFilterable(isChecked, isComputing, isEnabled, isSwitchable = isSwitchable) {
        override fun isSameItem(other: CheckFilterable): Boolean {
            // Identity includes the address id and, for suggestion addresses, the suggestion
            // itself. Two addresses with the same null id but different suggestions are therefore
            // different items.
            return super.isSameItem(other)
                    && address?.id == (other as DistanceFilterable).address?.id
                    && ((address as? SearchSuggestAddress)?.searchSuggest == (other.address as? SearchSuggestAddress)?.searchSuggest)
        }

        override fun areItemsTheSame(other: CheckFilterable): Boolean =
            isSameItem(other)

        override fun hasSameContents(other: CheckFilterable): Boolean =
            super.hasSameContents(other)
                    && radius == (other as DistanceFilterable).radius
                    && routes == other.routes

        /**
         * A route label takes priority over an address label. With neither, the label depends on
         * whether the filter is checked.
         */
        override fun getLabel(context: Context): CharSequence =
            if (routes != null) context.getString(R.string.label_near_route)
            else address?.getNearLabel(context) ?: context.getString(
                if (isChecked) R.string.label_near_me else R.string.label_near
            )

        override fun filterSequence(checkSequence: Sequence<Check>): Sequence<Check> {
            // Each route polyline is simplified (Douglas-Peucker) before checks are matched against it
            val polylines: List<List<GeoPoint>>? =
                routes?.map { route ->
                    val points = route.route.geometry.entries.mapTo(ArrayList<GeoPoint>()) { it.value }
                    // size is captured before the closed-ring adjustment. That adjustment replaces
                    // the last point rather than adding one, so weights stays aligned with points.
                    val size = points.size
                    if (size < 1) {
                        throw IllegalArgumentException("Polyline must have at least 1 point")
                    }
                    val lastPoint = points[size - 1]
                    // Closed is decided by GeoPoint equality of the first and last points.
                    val isClosed = points[0] == lastPoint
                    if (isClosed) {
                        // A closed polyline gets its end point shifted slightly so both ends differ
                        points.removeAt(points.size - 1)
                        points.add(
                            GeoPoint(
                                Latitude(lastPoint.latitude.value + 1e-11),
                                Longitude(lastPoint.longitude.value + 1e-11)
                            )
                        )
                    }
                    val stack = Stack<IntArray>()
                    // A weight of 0 marks a point as not kept. The endpoints are seeded with 1.0
                    // so they always survive, and for one or two points nothing else runs.
                    val weights = DoubleArray(size)
                    weights[0] = 1.0
                    val lastIndex = size - 1
                    weights[lastIndex] = 1.0
                    if (size > 2) {
                        stack.push(intArrayOf(0, lastIndex))
                        var farthestIndex = 0
                        while (stack.size > 0) {
                            val segment = stack.pop()
                            var maxDistance = 0.0
                            // Only points strictly between the segment ends are tested, so a
                            // segment of adjacent indices does no work and is not split again.
                            for (index in segment[0] + 1 until segment[1]) {
                                val point = points[index]
                                val start = points[segment[0]]
                                val end = points[segment[1]]
                                val distance: Double
                                if (start == end) {
                                    distance = end.distance(point).value.toDouble()
                                } else {
                                    val latitude = Math.toRadians(point.latitude.value)
                                    val longitude = Math.toRadians(point.longitude.value)
                                    val startLatitude = Math.toRadians(start.latitude.value)
                                    val startLongitude = Math.toRadians(start.longitude.value)
                                    val endLatitude = Math.toRadians(end.latitude.value)
                                    val endLongitude = Math.toRadians(end.longitude.value)
                                    // Longitude differences are scaled by the cosine of the start
                                    // latitude, which gives a flat local projection. For example,
                                    // at 60° the cosine is 0.5, so one degree of longitude counts
                                    // like half a degree of latitude.
                                    val cos = Math.cos(startLatitude)
                                    val deltaLatitude = endLatitude - startLatitude
                                    val deltaLongitude = (endLongitude - startLongitude) * cos
                                    // Position of the point's projection on the segment: 0 at start, 1 at end
                                    val fraction = ((longitude - startLongitude) * cos * deltaLongitude +
                                        (latitude - startLatitude) * deltaLatitude) /
                                        (deltaLongitude * deltaLongitude + deltaLatitude * deltaLatitude)
                                    // With start (0,0), end (0,1) near the equator and a point at
                                    // latitude 0.1, longitude 0.5, fraction is 0.5. The distance
                                    // is then measured to the interpolated point (0,0.5).
                                    distance = when {
                                        fraction <= 0.0 -> point.distance(start).value.toDouble()
                                        fraction >= 1.0 -> point.distance(end).value.toDouble()
                                        else -> point.distance(
                                            GeoPoint(
                                                Latitude((end.latitude.value - start.latitude.value) * fraction + start.latitude.value),
                                                Longitude((end.longitude.value - start.longitude.value) * fraction + start.longitude.value)
                                            )
                                        ).value.toDouble()
                                    }
                                }
                                if (distance > maxDistance) {
                                    maxDistance = distance
                                    farthestIndex = index
                                }
                            }
                            // A point is split on only when it is more than 250 away, in
                            // metres. farthestIndex is always set in this pass, because
                            // maxDistance starts at 0. For example, a midpoint 300 away keeps
                            // weight 300 and is kept, while one 200 away keeps weight 0 and is
                            // dropped.
                            if (maxDistance > 250.0) {
                                weights[farthestIndex] = maxDistance
                                stack.push(intArrayOf(segment[0], farthestIndex))
                                stack.push(intArrayOf(farthestIndex, segment[1]))
                            }
                        }
                    }
                    // The original last point is restored, so the simplified ring closes exactly
                    // as the input did.
                    if (isClosed) {
                        points.removeAt(points.size - 1)
                        points.add(lastPoint)
                    }
                    // Endpoints always remain, along with each interior point that caused a split,
                    // and the original order is kept.
                    points.filterIndexed { index, _ -> weights[index] != 0.0 }
                }
            // With no routes every check passes. With routes, a check must lie within 1e-3 degrees
            // of some simplified route, so a check with a null point is dropped. The routes are
            // simplified again on every call.
            return checkSequence.filter { check ->
                polylines == null || polylines.any { polyline -> polyline.contains(check.point, 1e-3) }
            }
        }

        /**
         * The filter is checked exactly when an address is given. Routes are dropped and switching
         * is turned off, so a route filter is replaced.
         */
        fun withAddress(address: Address?, radius: Int?): DistanceFilterable =
            DistanceFilterable(
                address != null,
                address,
                radius,
                null,
                isComputing,
                isEnabled,
                false,
            )

        fun withFlags(isChecked: Boolean, isSwitchable: Boolean): DistanceFilterable =
            DistanceFilterable(
                isChecked,
                address,
                radius,
                routes,
                isComputing,
                isEnabled,
                isSwitchable,
            )

        /**
         * Switching to routes clears the address and radius and always checks the filter.
         */
        fun withRoutes(routes: List<TrafficRoute>): DistanceFilterable =
            DistanceFilterable(
                true,
                null,
                null,
                routes,
                isComputing,
                isEnabled,
                false,
            )

        fun toNear(): Near? =
            if (address == null) null else when (address) {
                is NearMeAddress -> Near(NearType.USER, null, null)
                is SearchSuggestAddress -> if (address.searchSuggest.code != null) {
                    Near(NearType.SUGGEST, address.searchSuggest.code, null)
                } else {
                    Near(NearType.COORDINATES, null, address.searchSuggest.coordinates)
                }
                else -> Near(NearType.COORDINATES, null, Coordinates(address.latitude, address.longitude))
            }
    }

    class AvailabilityFilterable(
        isChecked: Boolean,
        isEnabled: Boolean
    ) : CheckFilterable(isChecked, false, isEnabled) {
        override fun getLabel(context: Context): CharSequence =
            context.getString(R.string.filter_stores_all_items_available)

        override fun filterSequence(checkSequence: Sequence<Check>): Sequence<Check> =
            checkSequence.filter { it.isAllItemsAvailable }
    }

    class OpennessFilterable(
        isChecked: Boolean,
        isEnabled: Boolean
    ) : CheckFilterable(isChecked, false, isEnabled) {
        override fun getLabel(context: Context): CharSequence =
            context.getString(R.string.filter_stores_openness)

        override fun filterSequence(checkSequence: Sequence<Check>): Sequence<Check> =
            checkSequence.filter { it.store.isOpen ?: false }
    }

    class AroundTheClockFilterable(
        isChecked: Boolean,
        isEnabled: Boolean
    ) : CheckFilterable(isChecked, false, isEnabled) {
        override fun getLabel(context: Context): CharSequence =
            context.getString(R.string.filter_stores_around_the_clock)

        override fun filterSequence(checkSequence: Sequence<Check>): Sequence<Check> =
            checkSequence.filter { it.store.isRoundTheClock }
    }

    class AccessibilityFilterable(
        isChecked: Boolean,
        isEnabled: Boolean
    ) : CheckFilterable(isChecked, false, isEnabled) {
        override fun getLabel(context: Context): CharSequence =
            context.getString(R.string.filter_stores_accessibility)

        override fun filterSequence(checkSequence: Sequence<Check>): Sequence<Check> =
            checkSequence.filter { it.store.isAccessible ?: false }
    }

    class PriceFilterable(
        isChecked: Boolean,
        val prices: Prices,
        isEnabled: Boolean
    ) : CheckFilterable(isChecked, true, isEnabled) {
        override fun getLabel(context: Context): CharSequence =
            when {
                // A checked filter with neither bound set throws IllegalArgumentException.
                // Otherwise the label shows both bounds, the lower one or the upper one, in that
                // order of preference.
                isChecked -> 
                    when {
                        prices.minPrice != null && prices.maxPrice != null -> 
                            context.getString(
                                R.string.format_price_from_to, 
                                formatPriceExact(prices.minPrice, context),
                                formatPriceExact(prices.maxPrice, context)
                            )
                        prices.minPrice != null -> 
                            context.getString(
                                R.string.format_price_from, 
                                formatPriceExact(prices.minPrice, context)
                            )
                        prices.maxPrice != null -> 
                            context.getString(
                                R.string.format_price_to, 
                                formatPriceExact(prices.maxPrice, context)
                            )
                        else -> throw IllegalArgumentException()
                    }
                else -> context.getString(R.string.filter_stores_price)
            }

        /**
         * The override resolves to the price-aware hasSameContents below, so prices become part of
         * content equality.
         */
        override fun areContentsTheSame(other: CheckFilterable): Boolean =
            hasSameContents(other)

        override fun filterSequence(checkSequence: Sequence<Check>): Sequence<Check> =
            checkSequence.filter { matchesPrice(it) }

        fun withPrices(prices: Prices?): PriceFilterable =
            PriceFilterable(
                isChecked = prices?.minPrice != null || prices?.maxPrice != null,
                prices = prices
                    ?: Prices(this.prices.minPriceLimit, null, this.prices.maxPriceLimit, null),
                isEnabled = true
            )

        private fun matchesPrice(check: Check): Boolean {
            val priceRangeF = prices.getPriceRange()
            // The total amount is used when it is present, and the plain amount otherwise. The
            // price range itself comes from Prices.getPriceRange.
            val priceF: Double = check.amountTotal ?: check.amount
            return priceF in priceRangeF
        }

        override fun hasSameContents(other: CheckFilterable): Boolean =
            super.hasSameContents(other) && prices == (other as PriceFilterable).prices
    }
}

/**
 * Whether the point lies within [tolerance] degrees of a segment of this polyline (of its only
 * point, for a single point); a null point lies on none.
 */
private fun List<GeoPoint>.contains(point: GeoPoint?, tolerance: Double): Boolean {
    if (point == null || isEmpty()) return false
    val y = point.latitude.value
    val x = point.longitude.value
    // A single-point polyline tests plain distance in degrees to that point.
    if (size == 1) return Math.hypot(first().latitude.value - y, first().longitude.value - x) <= tolerance
    return zipWithNext().any { (a, b) ->
        val ax = a.longitude.value
        val ay = a.latitude.value
        val dx = b.longitude.value - ax
        val dy = b.latitude.value - ay
        val length = dx * dx + dy * dy
        // t is the clamped projection of the point onto segment a-b, and a segment of zero length
        // falls back to a itself. For example, with a=(0,0), b=(0,1) in longitude and the point at
        // x=0.5, y=0.0005, t is 0.5 and the distance is 0.0005, which lies within 1e-3.
        val t = if (length == 0.0) 0.0 else (((x - ax) * dx + (y - ay) * dy) / length).coerceIn(0.0, 1.0)
        Math.hypot(ax + t * dx - x, ay + t * dy - y) <= tolerance
    }
}
