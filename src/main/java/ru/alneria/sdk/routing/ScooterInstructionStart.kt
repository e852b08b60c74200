/*
 * Field-less value type whose instances all compare equal, hash alike through the class object and
 * print identical text.
 */
package ru.alneria.sdk.routing

class ScooterInstructionStart {
    override fun equals(other: Any?): Boolean =
        other is ScooterInstructionStart

    override fun hashCode(): Int =
        this@ScooterInstructionStart::class.hashCode()

    override fun toString(): String =
        "ScooterInstructionStart()"

    companion object
}
