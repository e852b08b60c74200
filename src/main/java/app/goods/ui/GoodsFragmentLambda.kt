/*
 * The state section shows progress with the goods loading text and a retry button. Both that
 * button and the fallback kind call footerAdapter.retry().
 */
package app.goods.ui

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.goods.GoodsFragment

// kind 0 gives the view model factory, 1 builds the footer state section, anything else retries loading
internal class GoodsFragmentLambda(private val fragment: GoodsFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.viewModelFactory
        1 -> StateSection(
            StateTexts().apply {
                showProgress = true
                loadMessage = fragment.getString(R.string.progress_load_goods)
                errorAction = fragment.getString(R.string.button_retry)
            }
        ).also { it.onActionClick = { fragment.footerAdapter.retry() } }
        else -> {
            fragment.footerAdapter.retry()
            // Unit keeps the result non-null for the Any return type.
            Unit
        }
    }
}
