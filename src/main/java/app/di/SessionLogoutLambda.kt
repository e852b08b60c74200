/*
 * Suspend function object returning resolveDeviceId() of the lazily fetched object, which must be
 * a DeviceIdProvider.
 */
package app.di

import app.flow3.DeviceIdProvider
import dagger.Lazy

class SessionLogoutLambda(
    private val sessionProvider: Lazy<*>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (sessionProvider.get() as DeviceIdProvider).resolveDeviceId()
    }
}
