/*
 * Ranks a list of checks for display: for a successful resource it narrows the list by the
 * selected ids and by each checked filterable, then picks up to two checks to highlight, one for
 * distance and one for price. Each pick is copied and tagged with a StoreHighlight, and the tagged
 * copies are emitted ahead of the rest of the list. Resources that are not successful pass through
 * unchanged. Because the class is a four-argument suspend function type, it can be passed wherever
 * such a lambda is expected.
 */
package app.checkout.ui

import app.conditions.PriceCondition
import app.flow.ConditionMapper
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.NearMeAddress
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreHighlight
import kotlinx.coroutines.flow.FlowCollector

class StoreHighlightCollector :
    suspend (FlowCollector<Resource<List<Check>>>, Resource<List<Check>>, Set<Long>, List<CheckFilterable>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Resource<List<Check>>>,
        resource: Resource<List<Check>>,
        selectedIds: Set<Long>,
        checks: List<CheckFilterable>,
    ) {
        // Loading and error resources are forwarded untouched, so only a success is filtered and
        // ranked.
        if (!resource.isSuccess) {
            collector.emit(resource)
        } else {
            // A success whose data is null throws here.
            var sequence = resource.data!!.asSequence()

            // An empty id set means no restriction by id.
            if (selectedIds.isNotEmpty()) {
                sequence = sequence.filter(KeyExtractor(selectedIds, 0))
            }

            // Each checked filterable wraps the sequence built so far, so the filters stack in
            // list order.
            for (checkFilterable in checks.filter { it.isChecked }) {
                sequence = checkFilterable.filterSequence(sequence)
            }

            // The list is built once so that both highlight searches and the final reorder use the
            // same items.
            val list = sequence.toList()
            val distanceFilterable = checks.filterIsInstance<CheckFilterable.DistanceFilterable>().firstOrNull()
            // Wording refers to the user when there is no distance filterable, or when its address
            // is null or a NearMeAddress. Any other address gives the "point" variants.
            val distanceToUser = distanceFilterable?.address.let { it == null || it is NearMeAddress }
            val sortedByDistanceChecked = distanceFilterable?.isChecked ?: false

            var check1: Check? = null
            val maxDistance = list.asSequence()
                .filter(ConditionMapper(2))
                .sortedWith(ThenComparator(ThenComparator(SortComparator(0), 0), 1))
                .firstOrNull()
            if (maxDistance != null) {
                // The pick is copied so that the highlight is set on a new object rather than on
                // the item held in the list.
                check1 = maxDistance.copy()
                check1.highlight =
                    if (distanceToUser) StoreHighlight.SHORTEST_DISTANCE_TO_YOU
                    else StoreHighlight.SHORTEST_DISTANCE_TO_POINT
            }

            // This is the lowest of amountTotal, falling back to amount, among available checks,
            // or null if none is available. For example, totals 10, 8 and 8 give a minPrice of 8
            // and make only false.
            val minPrice = list.filter { it.isAvailable }
                .minByOrNull { it.amountTotal ?: it.amount }
                ?.let { it.amountTotal ?: it.amount }
            val only = list.filter { it.isAvailable }
                .count { (it.amountTotal ?: it.amount) == minPrice } == 1

            var check2 = list.asSequence()
                .filter(ConditionMapper(3))
                .sortedWith(SortComparator(2))
                .takeWhile(PriceCondition(minPrice, 2))
                .sortedWith(ThenComparator(SortComparator(1), 2))
                .firstOrNull()
            if (check2 != null) {
                check2 = check2.copy()
                if (minPrice != null) {
                    // With a total of 9.5 and a minPrice of 8, amountMinDiff becomes 1.5. It is
                    // left unset when minPrice is null.
                    check2.amountMinDiff = (check2.amountTotal ?: check2.amount) - minPrice
                }
                check2.highlight =
                    if (compareValues(check2.amountMinDiff, 0.0) <= 0 && only) {
                        // When equals reports that the price pick matches the distance pick, one
                        // combined label replaces the two separate ones.
                        if (check2 == check1) {
                            if (distanceToUser) StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_YOU
                            else StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_POINT
                        } else {
                            StoreHighlight.LOWEST_PRICE
                        }
                    } else {
                        if (distanceToUser) StoreHighlight.FAVORABLE_PRICE_TO_YOU
                        else StoreHighlight.FAVORABLE_PRICE_TO_POINT
                    }
            }

            // The distance pick goes first only when distance sorting is checked and the two picks
            // differ. filterNotNull drops a missing pick, and distinct collapses equal picks.
            val highlighted = (if (sortedByDistanceChecked && check1 != check2) listOf(check1, check2) else listOf(check2, check1))
                .filterNotNull()
                .distinct()

            // Highlighted checks are moved to the top of the list
            val data = highlighted + list.filter { it !in highlighted }
            // The remaining items are matched against the copies by equals, so an original equal
            // to a highlighted copy is not repeated.
            collector.emit(Resource.success(data))
        }
    }
}
