package ru.alneria.sdk.navigation

/**
 * Simulation auto tune parameters.
 *
 * @param overSpeed over speed value
 */
data class SimulationAutoWithOverSpeed(val overSpeed: Double = 0.0) {
    /**
     * The empty companion lets extension members attach to the type.
     */
    companion object
}
