/*
 * Suspend function that getMainAddress runs on IO. It ignores the scope and returns
 * regionsRepository's current location.
 */
package addressedit

import kotlinx.coroutines.CoroutineScope

class AddressesCollectLambda(viewModel: AddressViewModel) : suspend (CoroutineScope) -> Any? {
    private val viewModel: AddressViewModel

    init {
        this.viewModel = viewModel
    }

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return viewModel.regionsRepository.getCurrentLocation()
    }
}
