/*
 * Turns the full check list, the currently filtered checks and the previous filter choices into
 * one list of options, emitted in the owner's filterClasses order. Toggle-style filters keep their
 * previous isChecked value. They are shown only when checked or when some check qualifies, and
 * enabled only when some filtered check qualifies. The price filter's limits come from the fully
 * available checks, narrowed by every other checked filter. Any class without a branch here
 * throws.
 */
package app.checkout.ui

import app.common.roundToWhole
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.Prices
import kotlinx.coroutines.flow.FlowCollector
import java.math.RoundingMode

/**
 * Builds the filter options for the current checks: one entry, or null, per filter class of the owner.
 */
internal class FilterListFlow constructor(
	private val owner: StoresForOrderViewModel
) {

	/**
	 * Only the first previous filterable of each type is consulted.
	 */
	suspend operator fun invoke(
		collector: FlowCollector<List<CheckFilterable?>>,
		checks: List<Check>,
		filteredChecks: List<Check>,
		filterables: List<CheckFilterable>
	) {
		// The result has one slot per filter class, and a null slot hides that option.
		val list = owner.filterClasses.map { filterClass ->
			when (filterClass) {
				CheckFilterable.CityFilterable::class -> CheckFilterable.CityFilterable(
					owner.regionsRepository.getCurrentCity()
				)
				CheckFilterable.AvailabilityFilterable::class -> {
					val isChecked =
						filterables.filterIsInstance<CheckFilterable.AvailabilityFilterable>()
							.firstOrNull()?.isChecked ?: false
					// A checked filter stays in the list even when no check qualifies any more.
					// Its isEnabled then comes out false if no filtered check qualifies.
					if (isChecked || checks.any { it.isAllItemsAvailable }) {
						CheckFilterable.AvailabilityFilterable(
							isChecked = isChecked,
							isEnabled = filteredChecks.any { it.isAllItemsAvailable }
						)
					} else {
						null
					}
				}
				// A previous distance filter is reused unchanged, and the default is built only
				// when there is none.
				CheckFilterable.DistanceFilterable::class ->
					filterables.filterIsInstance<CheckFilterable.DistanceFilterable>()
						.firstOrNull() ?: CheckFilterable.DistanceFilterable(
						false,
						null,
						null,
						null,
						true,
						true,
						false
					)
				CheckFilterable.OpennessFilterable::class -> {
					val isChecked =
						filterables.filterIsInstance<CheckFilterable.OpennessFilterable>()
							.firstOrNull()?.isChecked ?: false
					// A null isOpenNow counts as not open.
					if (isChecked || checks.any { it.store.isOpenNow == true }) {
						CheckFilterable.OpennessFilterable(
							isChecked,
							filteredChecks.any { it.store.isOpenNow == true }
						)
					} else {
						null
					}
				}
				CheckFilterable.AroundTheClockFilterable::class -> {
					val isChecked =
						filterables.filterIsInstance<CheckFilterable.AroundTheClockFilterable>()
							.firstOrNull()?.isChecked ?: false
					if (isChecked || checks.any { it.store.isRoundTheClock }) {
						CheckFilterable.AroundTheClockFilterable(
							isChecked,
							filteredChecks.any { it.store.isRoundTheClock }
						)
					} else {
						null
					}
				}
				CheckFilterable.PriceFilterable::class -> {
					val filterable = filterables.filterIsInstance<CheckFilterable.PriceFilterable>()
						.firstOrNull()
					val isChecked = filterable?.isChecked ?: false
					// When no check is fully available, the entry is whatever clearOptions
					// returns, or null if there was no previous price filter.
					if (!checks.any { it.isAllItemsAvailable }) {
						filterable?.clearOptions()
					} else {
						// narrow the checks by every other checked filter before taking the price range
						var appliedFilters =
							checks.asSequence().filter { it.isAllItemsAvailable }
						// The other checked filters are applied one after another to a lazy
						// sequence, which minOrNull and maxOrNull below each walk again.
						filterables
							.filter { it !is CheckFilterable.PriceFilterable && it.isChecked }
							.forEach { filterable ->
								appliedFilters = filterable.filterSequence(appliedFilters)
							}
						// amountTotal is preferred and amount is the fallback. The minimum is
						// rounded down and the maximum up.
						val minInAvailableChecks =
							appliedFilters.map { it.amountTotal ?: it.amount }.minOrNull()
								?.roundToWhole(RoundingMode.DOWN)
						val maxInAvailableChecks =
							appliedFilters.map { it.amountTotal ?: it.amount }.maxOrNull()
								?.roundToWhole(RoundingMode.UP)
						val minInSelectedPlaces = filterable?.prices?.minPrice
						val maxInSelectedPlaces = filterable?.prices?.maxPrice
						// The limits fall back to 0.00 when no check survives the filters. The
						// user's selected bounds are carried over from the previous price filter.
						val newPrices = Prices(
							minPriceLimit = minInAvailableChecks ?: 0.00,
							minPrice = minInSelectedPlaces,
							maxPriceLimit = maxInAvailableChecks ?: 0.00,
							maxPrice = maxInSelectedPlaces
						)
						// This needs at least two different totals, because a single price gives
						// equal limits and so false.
						val isMinPriceExists = minInAvailableChecks != null &&
								maxInAvailableChecks != null &&
								minInAvailableChecks < maxInAvailableChecks
						// Because && binds tighter than ||, each bound must be null or lie inside
						// the limits. For example, limits of 10 to 50 with a selected max of 60
						// make the option disabled.
						val optionExists = isMinPriceExists &&
								(minInSelectedPlaces == null || minInAvailableChecks!! <= minInSelectedPlaces && minInSelectedPlaces <= maxInAvailableChecks!!) &&
								(maxInSelectedPlaces == null || minInAvailableChecks!! <= maxInSelectedPlaces && maxInSelectedPlaces <= maxInAvailableChecks!!)
						CheckFilterable.PriceFilterable(
							isChecked = isChecked,
							prices = newPrices,
							isEnabled = optionExists
						)
					}
				}
				CheckFilterable.AccessibilityFilterable::class -> {
					val isChecked =
						filterables.filterIsInstance<CheckFilterable.AccessibilityFilterable>()
							.firstOrNull()?.isChecked ?: false
					// A null isAccessible counts as not accessible.
					if (isChecked || checks.any { it.store.isAccessible == true }) {
						CheckFilterable.AccessibilityFilterable(
							isChecked,
							filteredChecks.any { it.store.isAccessible == true }
						)
					} else {
						null
					}
				}
				else -> throw IllegalArgumentException("missed CheckFilterable branch")
			}
		}
		// One complete list is emitted per call.
		collector.emit(list)
	}
}
