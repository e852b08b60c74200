package app.flow5

import com.quarovex.data.valueobject.Address

/**
 * Both addresses must be set; findRoute takes two.
 */
internal class AddressRouteLambda(
    private val viewModel: StockStoresViewModel,
    private val from: Address?,
    private val to: Address?
) {
    suspend operator fun invoke() = viewModel.addressesRepository.findRoute(from!!, to!!)
}
