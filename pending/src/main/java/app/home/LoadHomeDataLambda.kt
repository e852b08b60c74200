/*
 * A suspending wrapper that hands straight off to the fragment's loadHomeData.
 */
package app.home

import com.quarovex.saas.ma.ui.home.HomeFragment

class LoadHomeDataLambda(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        fragment.loadHomeData()
    }
}
