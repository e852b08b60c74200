/*
 * Recomputes the fragment's peek height whenever a check arrives, ignoring the check, null
 * included.
 */
package callbacks

import com.quarovex.data.valueobject.Check

class ResumeLoadLambda(
  val viewRef: StockStoresForOrderMapFragment
) : suspend (Check?) -> Unit {
  override suspend fun invoke(check: Check?) {
    viewRef.adjustPeekHeight()
  }

}
