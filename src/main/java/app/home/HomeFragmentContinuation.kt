/*
 * When resumed, asks the home fragment to request audio permission.
 */
package app.home

import com.quarovex.saas.ma.ui.home.HomeFragment

class HomeFragmentContinuation(private val fragment: HomeFragment) {
    suspend fun resume() = fragment.requestAudioPermission()
}
