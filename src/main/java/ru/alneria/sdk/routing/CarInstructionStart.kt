/*
 * Stateless start marker whose instances are interchangeable: any two are equal, they hash from
 * the shared class object, and they print identically.
 */
package ru.alneria.sdk.routing

class CarInstructionStart {
    override fun equals(other: Any?): Boolean {
        if (other !is CarInstructionStart) return false

        return true
    }

    override fun hashCode(): Int {
        return CarInstructionStart::class.java.hashCode()
    }

    override fun toString(): String {
        return "CarInstructionStart()"
    }

    companion object
}
