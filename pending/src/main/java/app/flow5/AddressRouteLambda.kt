package app.flow5

import com.quarovex.data.valueobject.Address

/**
 * Either address may be null; both go to findRoute unchanged.
 */
internal class AddressRouteLambda(
    private val viewModel: StockStoresViewModel,
    private val from: Address?,
    private val to: Address?
) {
    suspend operator fun invoke() = viewModel.addressesRepository.findRoute(from, to)
}
