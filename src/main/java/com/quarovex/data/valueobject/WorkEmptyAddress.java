/*
 * Adds no state to Address and passes all eight constructor arguments to it unchanged, differing
 * only by type.
 */
package com.quarovex.data.valueobject;

public final class WorkEmptyAddress extends Address {
    public WorkEmptyAddress(long id, String name, String address, double latitude, double longitude, boolean firstFlag, boolean secondFlag, String details) {
        super(id, name, address, latitude, longitude, firstFlag, secondFlag, details);
    }
}
