/*
 * Forwards each check to the pins provider's navigation stream through tryEmit, which does not
 * suspend.
 */
package callbacks

import com.quarovex.data.valueobject.Check

class SaveCheckLambda(
  val viewRef: StockStoresForOrderMapFragment
) : suspend (Check) -> Unit {

  override suspend fun invoke(check: Check) {
    val pinsProvider = viewRef.pinsProvider
    pinsProvider.navigation.tryEmit(check)
  }

}
