/*
 * Replaces the view model's session id with a fresh random UUID after each successful resource;
 * other statuses leave it unchanged.
 */
package app.dialog

import com.quarovex.data.valueobject.Resource
import java.util.UUID

internal class SessionIdUpdater(private val viewModel: DialogDetailsViewModel) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        if (resource.isSuccess) viewModel.sessionId = UUID.randomUUID().toString()
    }
}
