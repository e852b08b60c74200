/*
 * Holds a special detail screen and a special code until it is invoked as a suspend block on a
 * coroutine scope, which it ignores.
 */
package app.inject.factories

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Being a suspend function type lets it be passed straight to coroutine builders such as launch.
 */
class SpecialShareReporter(private val fragment: SpecialDetailFragment, private val specialCode: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reports one analytics event built from the fragment and specialCode.
        AnalyticsReporter.reportEvent(AnalyticsEvent.create(fragment, specialCode))
    }
}
