/*
 * Wraps a route lookup between two fixed addresses as a suspending call on the view model's
 * addresses repository.
 */
package app.filter

import com.quarovex.data.valueobject.Address

class RouteCalculationLambda(
    private val viewModel: StoresForOrderViewModel,
    private val fromAddress: Address,
    private val toAddress: Address
) {
    suspend operator fun invoke(): Any? {
        return viewModel.addressesRepository.findRoute(fromAddress, toAddress)
    }
}
