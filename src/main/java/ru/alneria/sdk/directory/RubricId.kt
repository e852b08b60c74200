/*
 * Wraps a Long identifier; zero is used when no value is supplied.
 */
package ru.alneria.sdk.directory

data class RubricId(
    val value: Long = 0,
) {
    companion object
}
