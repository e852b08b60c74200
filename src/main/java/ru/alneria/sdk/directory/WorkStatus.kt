/*
 * Immutable value that pairs an open flag with a text description.
 */
package ru.alneria.sdk.directory

public data class WorkStatus(
    public val isOpen: Boolean,
    public val description: String
) {

    public companion object

}
