/*
 * Gives fragment.homeButtonAdapter the data of each Resource that succeeded or still carries data,
 * uncast, so a success with null data passes null.
 */
package app.home

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.home.HomeFragment

internal class HomeResourceCollector(
  public val fragment: HomeFragment,
) : suspend (Resource<Any?>) -> Unit {
  public override suspend operator fun invoke(`value`: Resource<Any?>): Unit {
                    if (value.isSuccess || value.data != null) {
                    fragment.homeButtonAdapter.setItem(value.data)
                }
                }
}
