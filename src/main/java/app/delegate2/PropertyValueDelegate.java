/*
 * Read-only property delegate that returns a value for a receiver and property.
 */
package app.delegate2;

import kotlin.reflect.KProperty;

public interface PropertyValueDelegate {
    Object getValue(Object obj, KProperty kProperty);
}
