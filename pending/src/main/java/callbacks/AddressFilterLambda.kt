/*
 * Passes the distance filter's address to the fragment's address marker, or null when the filter
 * itself is null.
 */
package callbacks

import com.quarovex.data.valueobject.CheckFilterable

class AddressFilterLambda(
  val viewRef: StockStoresForOrderMapFragment
) : suspend (CheckFilterable.DistanceFilterable?) -> Unit {

  override suspend fun invoke(
    checkFilterable: CheckFilterable.DistanceFilterable?
  ) {
    val address = checkFilterable?.address
    viewRef.showAddressMarker(address)
  }

}
