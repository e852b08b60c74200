/*
 * Acts as a marker type with no fields, so any two instances compare equal.
 */
package ru.alneria.sdk.routing

class PedestrianInstructionIndoorExit {

    override fun equals(other: Any?): Boolean {
        return other is PedestrianInstructionIndoorExit
    }

    /**
     * Hashes by the class object, so all instances share one hash, as equals requires.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "PedestrianInstructionIndoorExit()"
    }

    companion object
}
