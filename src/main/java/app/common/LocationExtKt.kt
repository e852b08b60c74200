/*
 * Converts an Android location into a GeoPoint from latitude and longitude.
 */
package app.common

import android.location.Location
import ru.alneria.sdk.coordinates.GeoPoint

public fun Location.toGeoPoint(): GeoPoint {
    return GeoPoint(this.getLatitude(), this.getLongitude());
}
