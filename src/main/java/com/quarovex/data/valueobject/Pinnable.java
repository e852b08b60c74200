/*
 * Contract for objects that expose an id, an index and a GeoPoint location.
 */
package com.quarovex.data.valueobject;

import ru.alneria.sdk.coordinates.GeoPoint;

public interface Pinnable {
    long getId();

    int getIndex();

    GeoPoint getPoint();
}
