/*
 * Passes every collected PagingData straight to fragment.flowBanners; unlike the Resource
 * collectors here, it skips no value.
 */
package app.home

import androidx.paging.PagingData
import com.quarovex.saas.ma.ui.home.HomeFragment

internal class HomePagingCollector(
  public val fragment: HomeFragment,
) : suspend (PagingData<Any>) -> Unit {
  public override suspend operator fun invoke(`value`: PagingData<Any>) {
                    fragment.flowBanners.submitPagingData(value)
                }
}
