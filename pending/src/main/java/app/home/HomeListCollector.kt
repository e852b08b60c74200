/*
 * Forwards each Resource that succeeded or still carries data to fragment.footerAdapter, casting
 * data to a list; anything else is ignored.
 */
package app.home

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.home.HomeFragment

internal class HomeListCollector(
  public val fragment: HomeFragment,
) : suspend (Resource<Any?>) -> Unit {
  public override suspend operator fun invoke(`value`: Resource<Any?>): Unit {
                    if (value.isSuccess || value.data != null) {
                    fragment.footerAdapter.submitItems(value.data as List<Any>?)
                }
                }
}
