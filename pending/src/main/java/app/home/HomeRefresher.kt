/*
 * On each emitted Unit, asks the fragment to reload its data.
 */
package app.home

import com.quarovex.saas.ma.ui.home.HomeFragment

class HomeRefresher(val fragment: HomeFragment) :
  suspend (Unit) -> Unit {
  override suspend fun invoke(result: Unit) {
    fragment.reloadData()
  }
}
