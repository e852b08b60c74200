/*
 * Copies five components out of a ComponentContainer at construction, casting each one to its
 * expected type. A non-null value of another type throws ClassCastException.
 */
package app.common;

import app.components.ComponentContainer;

public final class ServiceBundle {
    public final ServiceInfo primary;
    public final TargetWrapper secondary;
    public final DeviceInfo2 first;
    public final DeviceInfo2 second;
    public final ServiceOptions options;

    public ServiceBundle(ComponentContainer container) {
        primary = (ServiceInfo) container.primary;
        secondary = (TargetWrapper) container.secondary;
        first = (DeviceInfo2) container.first;
        second = (DeviceInfo2) container.second;
        options = (ServiceOptions) container.options;
    }
}
