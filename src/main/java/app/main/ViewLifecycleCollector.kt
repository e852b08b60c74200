/*
 * Runs the profile-edit flow collection each time the fragment's view lifecycle reaches the given
 * state, cancels it when the lifecycle drops below, and restarts it on return. collect suspends
 * until the view lifecycle is destroyed.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment

internal class ViewLifecycleCollector(
    private val fragment: ProfileEditFragment,
    private val lifecycleState: Lifecycle.State,
    private val appFragment: ProfileEditFragment,
) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            ProfileEditFlowCollector(appFragment).collect(this)
        }
    }
}
