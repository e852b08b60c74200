/*
 * Holds one SerializationModule, built on first access to the object; the results of the empty-map
 * and unit calls made before it are discarded.
 */
package app.serialization

import app.collections.MapDefaults
import app.collections.UnitHolder

object SerializationModuleHolder {

    // Builds the shared module from empty maps
    val provider: SerializationModule = run {
        MapDefaults.emptyMap()
        MapDefaults.emptyMap()
        MapDefaults.emptyMap()
        MapDefaults.emptyMap()
        MapDefaults.emptyMap()
        UnitHolder.INSTANCE
        SerializationModule()
    }
}
