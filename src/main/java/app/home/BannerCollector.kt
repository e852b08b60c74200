/*
 * Passes each Banner it receives straight to the fragment's onBannerClick.
 */
package app.home

import com.quarovex.data.valueobject.Banner
import com.quarovex.saas.ma.ui.home.HomeFragment

class BannerCollector(private val fragment: HomeFragment) : suspend (Banner) -> Unit {

    override suspend fun invoke(banner: Banner) {
            fragment.onBannerClick(banner)
    }
}
