/*
 * Sends each Resource that succeeded or still carries data to fragment.recentAdapter as a list of
 * DiffItem, with null as the second argument.
 */
package app.home

import app.items.DiffItem
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.home.HomeFragment

internal class HomeDataCollector(
  public val fragment: HomeFragment,
) : suspend (Resource<Any?>) -> Unit {
  public override suspend operator fun invoke(`value`: Resource<Any?>): Unit {
                    if (value.isSuccess || value.data != null) {
                    fragment.recentAdapter.submitItems(value.data as List<DiffItem>?, null)
                }
                }
}
