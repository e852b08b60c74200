/*
 * Adapts values from upstream flows before passing them to one downstream collector, with the
 * integer `kind` picking the branch. Some kinds filter: they drop non-tab events, unsuccessful or
 * data-less resources, empty lists and false booleans. Others map: a tab position to a fragment
 * entry, a check resource to its list or warnings, or a cart to a summary. `kind` is a val, so
 * each instance runs the same branch on every emit.
 */
package app.flow5

import cart.items.CartSummary
import com.quarovex.data.valueobject.CartResponse
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StockOrderCheck
import com.quarovex.data.valueobject.StoreForControlFilterable
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment
import reactivecircus.flowbinding.material.TabLayoutSelectionEvent
import kotlinx.coroutines.flow.FlowCollector

// One collector type shared by many flow stages; `kind` selects the filter or mapping applied before forwarding.
class TransformingFlowCollector(
	@JvmField val downstream: FlowCollector<Any?>,
	@JvmField val kind: Int,
) : FlowCollector<Any?> {
	/**
	 * Every kind except 0 and 17 casts without checking, so an unexpected value type throws
	 * ClassCastException. Kinds 0 and 17 drop such values instead.
	 */
	override suspend fun emit(value: Any?) {
		when (kind) {
			0 -> if (value is TabLayoutSelectionEvent) downstream.emit(value)
			1 -> {
				val ev = value as TabLayoutSelectionEvent
				// The tab position indexes the array directly, so position 2 emits tabs[2]. A
				// position past its end throws.
				downstream.emit(StockStoresForOrderFragment.tabs[ev.tab.position])
			}
			2 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
			3 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
			4 -> if ((value as List<*>).isNotEmpty()) downstream.emit(value)
			5 -> if ((value as Resource<*>).data != null) downstream.emit(value)
			// first() throws NoSuchElementException when no DistanceFilterable is present. Kinds
			// 13, 14 and any unlisted kind behave the same way.
			6 -> downstream.emit((value as List<*>).filterIsInstance<CheckFilterable.DistanceFilterable>().first())
			7 -> {
				val resource = value as Resource<*>
				// A null data or null check is re-wrapped as an empty list rather than null.
				downstream.emit(resource.withData((resource.data as StockOrderCheck?)?.list ?: emptyList<Any?>()))
			}
			// Emits null when data is null, whereas kind 9 casts to a non-null check and throws.
			8 -> downstream.emit(((value as Resource<*>).data as StockOrderCheck?)?.warnings)
			9 -> {
				val check = (value as Resource<*>).data as StockOrderCheck
				downstream.emit(check.list)
			}
			10 -> {
				downstream.emit((value as Resource<*>).data!!)
			}
			11 -> {
				val list = value as List<*>
				// Downstream gets a fresh ArrayList, never the upstream list instance.
				downstream.emit(ArrayList(list))
			}
			// Only true passes. Kinds 15 and 16 behave the same way.
			12 -> if (value as Boolean) downstream.emit(value)
			13 -> downstream.emit((value as List<*>).filterIsInstance<CheckFilterable.DistanceFilterable>().first())
			14 -> downstream.emit((value as List<*>).filterIsInstance<CheckFilterable.DistanceFilterable>().first())
			15 -> if (value as Boolean) downstream.emit(value)
			16 -> if (value as Boolean) downstream.emit(value)
			17 -> if (value is TabLayoutSelectionEvent) downstream.emit(value)
			18 -> {
				val ev = value as TabLayoutSelectionEvent
				downstream.emit(StoresControlFragment.tabKeys[ev.tab.position])
			}
			19 -> if ((value as Resource<*>).data != null) downstream.emit(value)
			20 -> downstream.emit((value as List<*>).filterIsInstance<StoreForControlFilterable.CityFilterable>().first())
			21 -> if ((value as Resource<*>).isSuccess) downstream.emit(value)
			22 -> if ((value as List<*>).isNotEmpty()) downstream.emit(value)
			23 -> if ((value as Resource<*>).data != null) downstream.emit(value)
			24 -> {
				val resource = value as Resource<*>
				// Null data becomes an empty list before withData.
				downstream.emit(resource.withData((resource.data as List<*>?) ?: emptyList<Any?>()))
			}
			25 -> if ((value as List<*>).isNotEmpty()) downstream.emit(value)
			26 -> if ((value as List<*>).isNotEmpty()) downstream.emit(value)
			27 -> {
				val resource = value as Resource<*>
				val cartResponse = resource.data as CartResponse?
				// Totals cover only items that are both checked and available
				val selectedAvailableItems = cartResponse?.items?.mapNotNull { item ->
					item.takeIf { it.isChecked && it.isAvailable }
				}
				// Two checked, available items, 2 at 10.0 and 1 at 5.0, give quantity 3 and
				// amountSum 25.0. A null cart gives 0, 0.0 and null. storesQuantity is set only
				// for orderType STORE.
				downstream.emit(
					resource.withData(
						CartSummary(
							quantity = selectedAvailableItems?.sumOf { it.quantityInCart } ?: 0,
							amountSum = selectedAvailableItems?.sumOf { it.price * it.quantityInCart } ?: 0.0,
							storesQuantity = cartResponse?.fullStoresQuantity.takeIf { cartResponse?.orderType == OrderType.STORE },
						)
					)
				)
			}
			else -> downstream.emit((value as List<*>).filterIsInstance<CheckFilterable.DistanceFilterable>().first())
		}
	}
}
