package app.checkout.ui

import com.quarovex.data.valueobject.Resource

/**
 * Signals the owner's event flow for every resource that arrives.
 */
internal class ResourceSignal constructor(private val owner: StoresForOrderViewModel) {

    /**
     * The resource is not inspected. Every result, failure included, gives one signal.
     */
    suspend operator fun invoke(resource: Resource<*>) {
        owner.eventFlow.tryEmit(Unit)
    }
}
