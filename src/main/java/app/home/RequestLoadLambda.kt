/*
 * Runs a LoadCitiesTask for userId with a fixed third argument of 2 and returns whatever execute
 * yields.
 */
package app.home

import app.checkout.CartSyncManager
import app.checkout.LoadCitiesTask

class RequestLoadLambda(
    private val repository: CartSyncManager
) {
    suspend operator fun invoke(userId: Long): Any? {
        return LoadCitiesTask(repository, userId, 2).execute()
    }
}
