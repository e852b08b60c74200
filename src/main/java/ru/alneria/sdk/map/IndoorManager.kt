package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * A native-backed manager of indoor building state for one map. Properties are fetched from native
 * code on each read.
 */
class IndoorManager(nativePointer: Long) : NativeObject(nativePointer) {
    /**
     * Currently focused building if any.
     */
    val focusedBuilding: IndoorBuilding? get() = _focusedBuilding()

    /**
     * Get currently focused building channel.
     */
    val focusedBuildingChannel: StatefulChannel<IndoorBuilding?>
        get() = _focusedBuildingChannel()

    /**
     * Allows to set a current buildings state for the map.
     *
     * Parameter [state] A manager state to apply.
     */
    external fun setIndoorState(state: IndoorManagerState)

    /**
     * Each call returns a fresh native result rather than a stored field.
     */
    external private fun _focusedBuilding(): IndoorBuilding?
    external private fun _focusedBuildingChannel(): StatefulChannel<IndoorBuilding?>

    companion object {
    }
}
