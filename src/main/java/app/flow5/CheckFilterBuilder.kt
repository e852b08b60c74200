/*
 * Produces one filter entry per class in owner.filterTypes, in the same order; each entry says
 * whether the filter is checked and whether it can still apply. The toggle filters take their
 * checked state from filterables. They appear only when checked or when some check in checks has
 * the property, and they are enabled only when some check in filteredChecks has it. The price
 * range is recomputed from stores that have every item, narrowed first by the other checked
 * filters. City comes from the regions repository, and distance is reused or given defaults.
 */
package app.flow5

import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.CheckFilterable.AccessibilityFilterable
import com.quarovex.data.valueobject.CheckFilterable.AroundTheClockFilterable
import com.quarovex.data.valueobject.CheckFilterable.AvailabilityFilterable
import com.quarovex.data.valueobject.CheckFilterable.DistanceFilterable
import com.quarovex.data.valueobject.CheckFilterable.OpennessFilterable
import com.quarovex.data.valueobject.CheckFilterable.PriceFilterable
import com.quarovex.data.valueobject.Prices
import app.common.roundToWhole
import java.math.RoundingMode

// Builds the store filters from all checks, the filtered checks and the current filter state
class CheckFilterBuilder(
    private val owner: StockStoresViewModel,
    private val checks: List<Check>,
    private val filteredChecks: List<Check>,
    private val filterables: List<CheckFilterable>
) {
    fun build(): List<CheckFilterable?> {
        // Any class without a branch here throws, so adding a type to filterTypes needs a matching
        // case; helpers that return null yield null entries in the list.
        return owner.filterTypes.map { clazz -> when (clazz) {
            CheckFilterable.CityFilterable::class -> {
                val city = owner.regionsRepository.getCurrentCity()

                CheckFilterable.CityFilterable(city)
            }

            CheckFilterable.AvailabilityFilterable::class -> {
                availability()
            }

            CheckFilterable.DistanceFilterable::class -> {
                distance()
            }

            CheckFilterable.OpennessFilterable::class -> {
                openness()
            }

            CheckFilterable.AroundTheClockFilterable::class -> {
                aroundTheClock()
            }

            CheckFilterable.PriceFilterable::class -> {
                price()
            }

            CheckFilterable.AccessibilityFilterable::class -> {
                accessibility()
            }

            else -> {
                throw IllegalArgumentException("missed CheckFilterable branch")
            }
        } }
    }

    private fun availability(): AvailabilityFilterable? {
        val availabilityFilter = filterables.find {
            it is AvailabilityFilterable
        }
        val isChecked = availabilityFilter?.isChecked == true

        // A checked filter is kept even when no check in checks qualifies; otherwise it becomes
        // null. The second argument is true only if some check in filteredChecks has all items
        // available.
        return if (isChecked || checks.any { it.isAllItemsAvailable }) {
            AvailabilityFilterable(
                isChecked,
                filteredChecks.any { it.isAllItemsAvailable }
            )
        } else {
            null
        }
    }

    private fun accessibility(): AccessibilityFilterable? {
        val accessibilityFilterable = filterables.find {
            it is AccessibilityFilterable
        }
        val isChecked = accessibilityFilterable?.isChecked == true

        // isAccessible is nullable, so only an explicit true counts, both here and for isOpen.
        return if (isChecked || checks.any { it.store.isAccessible == true }) {
            AccessibilityFilterable(
                isChecked,
                filteredChecks.any { it.store.isAccessible == true }
            )
        } else {
            null
        }
    }

    private fun openness(): OpennessFilterable? {
        val openFilter = filterables.find {
            it is OpennessFilterable
        }
        val isChecked =
            openFilter?.isChecked == true

        return if (isChecked || checks.any { it.store.isOpen == true }) {
            OpennessFilterable(isChecked, filteredChecks.any { it.store.isOpen == true })
        } else {
            null
        }
    }

    private fun aroundTheClock(): AroundTheClockFilterable? {
        val aroundFilter = filterables.find {
            it is AroundTheClockFilterable
        }
        val isChecked =
            aroundFilter?.isChecked == true

        return if (isChecked || checks.any { it.store.isRoundTheClock }) {
            AroundTheClockFilterable(isChecked, filteredChecks.any { it.store.isRoundTheClock })
        } else {
            null
        }
    }

    /**
     * Returns the existing DistanceFilterable unchanged, or a new one with these fixed arguments
     * when none is present; the result is never null.
     */
    private fun distance() =
        filterables.find {
            it is DistanceFilterable
        } ?: DistanceFilterable(
            false,
            null,
            null,
            null,
            true,
            true,
            false
        )

    private fun price(): PriceFilterable? {
        val priceFilter = filterables.filterIsInstance<PriceFilterable>().firstOrNull()
        val isChecked = priceFilter?.isChecked == true
        // получение данных, которые есть у магазинов относительно заказа
        val storeAvailablePrices = this@CheckFilterBuilder.checks.asSequence().filter {
            it.isAllItemsAvailable
        }
        // у остальных отмеченных фильтров (кроме фильтра цены) получаем отфильтрованный список магазинов методом filterSequence,
        // чтобы отбросить цены, которые не подходят под остальные фильтры
        val filteredStores = filterables.filter {
            !(it is PriceFilterable) && it.isChecked
        }.fold(storeAvailablePrices) { stores, filter -> filter.filterSequence(stores) }
        return if (filteredStores.any {
                it.isAllItemsAvailable
            }) {
            // amountTotal is used when present, otherwise amount.
            val pricesAvailable = filteredStores.map { it.amountTotal ?: it.amount }
                .toList()
            val minPrice = pricesAvailable.minOrNull()?.roundToWhole(RoundingMode.DOWN)
            val maxPrice = pricesAvailable.maxOrNull()?.roundToWhole(RoundingMode.UP)

            // Prices takes the computed bounds, with 0.0 when missing, together with the bounds
            // kept from the previous price filter. The enabled flag needs min < max, and each kept
            // bound, when set, must lie inside that range: with a range of 10 to 50, a kept min of
            // 5 disables the filter while 20 keeps it enabled, and equal bounds disable it too.
            PriceFilterable(
                isChecked,
                Prices(
                    minPrice ?: 0.0,
                    priceFilter?.prices?.minPrice,
                    maxPrice ?: 0.0,
                    priceFilter?.prices?.maxPrice
                ),
                minPrice != null && maxPrice != null && minPrice < maxPrice &&
                        (priceFilter?.prices?.minPrice == null || minPrice <= priceFilter?.prices?.minPrice!! && priceFilter?.prices?.minPrice!! <= maxPrice) &&
                        (priceFilter?.prices?.maxPrice == null || minPrice <= priceFilter?.prices?.maxPrice!! && priceFilter?.prices?.maxPrice!! <= maxPrice)
            )
        } else {
            // No store is left: the previous price filter comes back after clearOptions(), cast to
            // PriceFilterable, or null if there was none.
            priceFilter?.clearOptions() as PriceFilterable?
        }
    }
}
