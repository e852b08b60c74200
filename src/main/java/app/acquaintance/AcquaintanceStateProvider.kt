/*
 * Supplies one of two objects for the acquaintance fragment, chosen by `type`. A value of 0 gives
 * the fragment's view model factory; any other value builds a full-height loading and error
 * section whose action retries the load.
 */
package app.acquaintance

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.acquaintance.AcquaintanceFragment

class AcquaintanceStateProvider(
    private val fragment: AcquaintanceFragment,
    private val type: Int,
) : () -> Any? {
    override fun invoke() = when (type) {
        0 -> fragment.viewModelFactory
        else -> StateSection(StateTexts().apply {
            fillHeight = true
            showProgress = true
            loadMessage = fragment.getString(R.string.loading)
            errorAction = fragment.getString(R.string.button_retry)
        }).also { it.onActionClick = { fragment.viewModel.retry() } }
    }
}
