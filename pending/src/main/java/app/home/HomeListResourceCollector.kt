/*
 * Feeds one SingleListResponse into two adapters of the fragment: its items go to favsAdapter and
 * meta.items() goes to metaAdapter.
 */
package app.home

import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.home.HomeFragment

internal class HomeListResourceCollector(
  public val fragment: HomeFragment,
) : suspend (Resource<SingleListResponse<Any>>) -> Unit {
  public override suspend operator fun invoke(`value`: Resource<SingleListResponse<Any>>): Unit {
                    // A success with null data still sends null to both adapters.
                    if (value.isSuccess || value.data != null) {
                    fragment.favsAdapter.submitItems(value.data?.items)
                    fragment.metaAdapter.submitItems(value.data?.meta?.items())
                }
                }
}
