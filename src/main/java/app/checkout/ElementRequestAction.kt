/*
 * Fetches city-scoped data by mode. Mode 0 returns only the element of the control prompt
 * response, and any other mode returns fetchLormeNia's whole result.
 */
package app.checkout

import app.action.SuspendAction

class ElementRequestAction(
    private val mode: Int,
    private val owner: DeviceRegistrar,
    private val cityId: Long
) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? = when (mode) {
        0 -> { owner.apiService.fetchControlPrompt(cityId).element }
        else -> owner.apiService.fetchLormeNia(cityId)
    }
}
