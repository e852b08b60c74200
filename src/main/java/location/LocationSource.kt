/*
 * Suspending source of a single location fix, which may be null.
 */
package location

import android.location.Location

public interface LocationSource {
    public suspend fun fetchLocation (
        highAccuracy: Boolean,
        ignoreLastLocation: Boolean
    ) : Location?
}
