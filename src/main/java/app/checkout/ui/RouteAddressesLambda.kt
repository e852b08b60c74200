package app.checkout.ui

import com.quarovex.data.valueobject.Address
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the route between the two addresses.
 */
internal class RouteAddressesLambda constructor(private val owner: StoresForOrderViewModel, private val from: Address, private val to: Address) {

    /**
     * The route runs from `from` to `to` as fixed at construction.
     */
    suspend operator fun invoke(scope: CoroutineScope) = owner.addressesRepository.findRoute(from = from, to = to)
}
