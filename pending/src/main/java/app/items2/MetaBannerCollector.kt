/*
 * Puts the meta's banner, if any, into the fragment's header BannersSectionAdapter as a one-item
 * list, or clears it with an empty list.
 */
package app.items2

import app.home.BannersSectionAdapter
import com.quarovex.data.api.base.Meta
import com.quarovex.saas.ma.ui.items.ItemsFragment

class MetaBannerCollector(
    private val fragment: ItemsFragment,
) {
    public suspend fun collect(meta: Meta?) {
        with(fragment.headerAdapter) {
            (value as BannersSectionAdapter).submitItems(meta?.itemsMeta?.banner?.let { listOf(it) } ?: emptyList(), null)
        }
    }
}
