/*
 * Holds the DeviceInfo2 target taken from a PermissionRequester and compares and hashes wrappers
 * by that target alone.
 */
package app.common;

import app.helpers.EqualityHelper;
import app.photos.PermissionRequester;

import java.util.Arrays;

public final class TargetWrapper {
    public final DeviceInfo2 target;

    public TargetWrapper(PermissionRequester request) {
        target = (DeviceInfo2) request.target;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TargetWrapper)) {
            return false;
        }
        TargetWrapper other = (TargetWrapper) o;
        DeviceInfo2 otherTarget = other.target;
        DeviceInfo2 ownTarget = target;
        return EqualityHelper.equal(ownTarget, otherTarget);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array holding the target. Arrays.hashCode also accepts a null
        // element.
        return Arrays.hashCode(new Object[]{target});
    }
}
