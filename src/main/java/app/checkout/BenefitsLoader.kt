/*
 * A single SuspendAction whose request depends on kind. Kinds 0, 1 and 3 return list items from
 * the API, and kind 2 returns the client benefit. Any other kind logs the device out on the
 * server. Kind 4 also replaces the default consume with a local logout.
 */
package app.checkout

import com.quarovex.data.valueobject.Economy
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.first
import app.action.SuspendAction

// kind selects which request this loader performs
internal class BenefitsLoader(
    private val owner: SessionRepository,
    private val kind: Int
) : SuspendAction<Any?>() {
    override suspend fun consume(result: Any?) {
        when (kind) {
            // Kinds above 4 also run the server logout in execute, but their results are consumed
            // normally.
            4 -> owner.logout(false)
            else -> super.consume(result)
        }
    }

    override suspend fun execute(): Any? {
        when (kind) {
            0 -> return owner.api.fetchAuthList().items
            1 -> return owner.api.fetchClientStatistics().items
            2 -> {
                val deviceIdentifier = owner.identifyUtils.resolveDeviceId()
                val economy = owner.api.fetchBenefit(deviceIdentifier)
                // A value of exactly 0.0 counts as no value from the server.
                if (economy.economy != 0.0) {
                    return economy
                }
                // Without a value from the server the configured client benefit is used
                val resource = owner.parametersRepository.parameterFlow("CLIENTS_BENEFIT").first { !it.isLoading }
                // A parameter value of "150" gives Economy(150.0, true); a missing or non-numeric
                // value returns null.
                val value = resource?.data?.value?.toDoubleOrNull() ?: return null
                return Economy(value, true)
            }
            3 -> return owner.api.fetchProfileRemoveReasons().items
            else -> {
                val deviceIdentifier = owner.identifyUtils.resolveDeviceId()
                owner.api.logout(deviceIdentifier)
                return Unit
            }
        }
    }

}
