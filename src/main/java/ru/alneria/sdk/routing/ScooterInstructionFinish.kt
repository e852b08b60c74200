/*
 * Field-less value type: every instance equals every other, shares one class-based hash code and
 * prints the same fixed text.
 */
package ru.alneria.sdk.routing

class ScooterInstructionFinish {
    override fun equals(other: Any?): Boolean =
        other is ScooterInstructionFinish

    override fun hashCode(): Int =
        this@ScooterInstructionFinish::class.hashCode()

    override fun toString(): String =
        "ScooterInstructionFinish()"

    companion object
}
