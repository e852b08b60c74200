/*
 * Width and height, zero by default; the empty companion can be a target for extension functions.
 */
package ru.alneria.sdk

data class ScreenSize(
    val width: Int = 0,
    val height: Int = 0
) {
    companion object
}
