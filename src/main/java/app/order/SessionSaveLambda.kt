/*
 * On a successful Resource, stores the Session id from its data in the view model's saved state
 * under "session". Failures change nothing.
 */
package app.order

import com.quarovex.data.api.models.Session
import com.quarovex.data.valueobject.Resource

class SessionSaveLambda(private val viewModel: OrderConfirmViewModel) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(result: Resource<*>) {
        if (result.isSuccess) {
            viewModel.savedStateHandle["session"] = (result.data!! as Session).id
        }
    }
}
