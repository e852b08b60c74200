/*
 * Stateless finish marker: equals accepts any CarInstructionFinish and hashCode comes from the
 * class object, so all instances compare equal and hash alike.
 */
package ru.alneria.sdk.routing

class CarInstructionFinish {
    override fun equals(other: Any?): Boolean {
        if (other !is CarInstructionFinish) return false

        return true
    }

    override fun hashCode(): Int {
        return CarInstructionFinish::class.java.hashCode()
    }

    override fun toString(): String {
        return "CarInstructionFinish()"
    }

    companion object
}
