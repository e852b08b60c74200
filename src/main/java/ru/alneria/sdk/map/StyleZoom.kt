package ru.alneria.sdk.map

/** Масштаб стиля */
public data class StyleZoom(val value: Float = 0f)

/** Зависимость наклона от масштаба стиля, по точкам масштаба */
public data class StyleZoomToTiltRelation(val points: kotlin.collections.Map<StyleZoom, Tilt> = emptyMap())
