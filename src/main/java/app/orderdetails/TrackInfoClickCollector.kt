/*
 * Makes a tap on either the close or the itsClear button pop the back stack of the track info
 * fragment. The merged collection is launched in the given scope and lasts as long as that scope.
 */
package app.orderdetails

import app.common.clicks
import com.quarovex.saas.ma.ui.order_details.TrackInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class TrackInfoClickCollector(private val fragment: TrackInfoFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        merge(
            fragment.viewBinding.close.clicks(),
            fragment.viewBinding.itsClear.clicks()
        ).onEach { PopBackStackAction(fragment).invoke() }.launchIn(coroutineScope)
    }

}
