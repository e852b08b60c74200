/*
 * Holds the state of a suspended ItemsFragment.handleBanner call and restarts it: invokeSuspend
 * records the outcome, sets the resume flag on labelState and calls handleBanner again with itself
 * as the continuation.
 */
package app.items2

import app.analytics4.AnalyticsReporter
import com.quarovex.data.valueobject.Banner
import com.quarovex.saas.ma.ui.items.ItemsFragment
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ItemsContinuation(
    private val itemsFragment: ItemsFragment,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

    var fragment: ItemsFragment? = null

    var eventBus: AnalyticsReporter? = null

    var banner: Banner? = null
    var labelState: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored as the whole Result wrapper, success or failure alike.
        this.result = result
        // high bit marks the call as a resumption
        labelState = labelState or Int.MIN_VALUE
        return ItemsFragment.handleBanner(itemsFragment, null, this)
    }
}
