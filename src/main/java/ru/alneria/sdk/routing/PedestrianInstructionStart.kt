/*
 * Acts as a field-less marker whose instances all compare equal and share one hash.
 */
package ru.alneria.sdk.routing

class PedestrianInstructionStart {

    override fun equals(other: Any?): Boolean {
        return other is PedestrianInstructionStart
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    /**
     * Returns a fixed text, since no state exists to print.
     */
    override fun toString(): String {
        return "PedestrianInstructionStart()"
    }

    companion object
}
