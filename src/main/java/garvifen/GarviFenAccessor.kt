/*
 * Function object whose kind picks the action: 0 finishes the activity, 1 returns
 * viewModelFactory, others globalViewModelFactory.
 */
package garvifen

import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity

class GarviFenAccessor(
        private val activity: GarviFenActivity,
        private val kind: Int
) : () -> Any? {

    override fun invoke(): Any?  = when (kind) {
        0 -> activity.finish()
        1 -> activity.viewModelFactory
        else -> activity.globalViewModelFactory
    }
}
