/*
 * Lists the four shapes a geometry can take.
 */
package ru.alneria.sdk.geometry

/** Вид геометрии */
public enum class GeometryKind {
    POINT,
    POLYLINE,
    POLYGON,
    COMPLEX
}
