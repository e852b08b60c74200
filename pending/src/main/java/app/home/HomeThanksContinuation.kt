/*
 * When resumed, calls the fragment's handleThanks with null and 0.
 */
package app.home

import com.quarovex.saas.ma.ui.home.HomeFragment

class HomeThanksContinuation(private val fragment: HomeFragment) {
    suspend fun resume() = fragment.handleThanks(null, 0)
}
