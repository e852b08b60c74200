/*
 * Suspend function object that logs out through the lazily fetched SessionRepository, passing
 * false, and then reports an analytics event whose bundle holds the given action string.
 */
package app.di

import androidx.core.os.bundleOf
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.checkout.SessionRepository
import dagger.Lazy

class ActionEventLambda(
    private val accountProvider: Lazy<*>,
) : suspend (String) -> Unit {
    override suspend fun invoke(action: String) {
        (accountProvider.get() as SessionRepository).logout(false)
        val bundle = bundleOf("Объект действия" to action)
        AnalyticsReporter.reportEvent(AnalyticsEvent("Выход_из_аккаунта", bundle))
    }
}
