/*
 * Suspend function object returning preferences.getPrinterFing() of the lazily fetched object,
 * which must be a DeviceIdProvider.
 */
package app.di

import app.flow3.DeviceIdProvider
import dagger.Lazy

class AccountActionLambda(
    private val repositoryProvider: Lazy<*>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (repositoryProvider.get() as DeviceIdProvider).preferences.getPrinterFing()
    }
}
