/*
 * Runs click collection on the view lifecycle: repeatOnLifecycle starts a new collector each time
 * the state reaches minState and cancels it when the state drops below. start suspends until that
 * lifecycle is destroyed.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.profile_edit.EmailEditFragment

class LifecycleCollectCoroutine(
    private val fragment: EmailEditFragment,
    private val minState: Lifecycle.State,
    private val collectorFragment: EmailEditFragment
) {

    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            ChangePasswordClickCollector(collectorFragment).collect(this)
        }
    }
}
