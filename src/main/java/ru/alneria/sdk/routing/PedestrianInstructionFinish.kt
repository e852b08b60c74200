/*
 * Acts as a stateless marker: it has no fields, so every instance is interchangeable with every
 * other.
 */
package ru.alneria.sdk.routing

class PedestrianInstructionFinish {

    /**
     * The class is final, so this check treats exactly the instances of this class as equal,
     * matching the class-based hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is PedestrianInstructionFinish
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "PedestrianInstructionFinish()"
    }

    companion object
}
