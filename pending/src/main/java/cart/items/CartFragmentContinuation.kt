/*
 * Continuation used when CartFragment.handleButtonAction suspends; on resume it stores the result,
 * sets the sign bit of labelState and calls handleButtonAction again with itself and a null second
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cart.items

import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CartFragmentContinuation(
    private val fragment: CartFragment,
    completion: Continuation<Any?>?
): ContinuationImpl(completion) {

    var fragmentRef: CartFragment? = null
    var resultValue: Any? = null
    var resultHolder: AnalyticsReporter? = null
    var labelState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result
        labelState = labelState or Int.MIN_VALUE
        return CartFragment.handleButtonAction(fragment, null, this)
    }
}
