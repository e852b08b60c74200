package ru.alneria.sdk.navigation

/**
 * Конкретная скорость.
 * @property speed Конкретная скорость, м/с.
 */
public data class SimulationConstantSpeed(
    val speed: Double = 0.0,
) {
    /**
     * The empty companion lets callers declare extension members on
     * SimulationConstantSpeed.Companion.
     */
    public companion object;
}
