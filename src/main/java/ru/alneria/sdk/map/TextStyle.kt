/*
 * Immutable text style for map labels; every property has a default, so callers set only what
 * differs and use copy() for variants.
 */
package ru.alneria.sdk.map

data class TextStyle(
    val fontSize: LogicalPixel = LogicalPixel(8f),
    val color: Color = Color(),
    val strokeWidth: LogicalPixel = LogicalPixel(0.35f),
    val strokeColor: Color = Color(-1),
    val textPlacement: TextPlacement = TextPlacement.BOTTOM_CENTER,
    val textOffset: LogicalPixel = LogicalPixel(0f),
    val fontName: String? = null
) {
    companion object
}
