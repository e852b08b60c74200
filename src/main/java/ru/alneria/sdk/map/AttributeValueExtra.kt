package ru.alneria.sdk.map

/**
 * Конструирует атрибут для целочисленного значения.
 *
 * @param value целочисленное значение атрибута.
 *
 **/
public fun AttributeValue(value: Int): AttributeValue = AttributeValue(value = value.toLong())

/**
 * Конструирует атрибут для вещественного значения.
 *
 * @param value вещественное значение атрибута.
 *
 **/
public fun AttributeValue(value: Float): AttributeValue = AttributeValue(value = value.toDouble())

/**
 * Конструирует атрибут значением цвета.
 *
 * @param value значение цвета.
 *
 **/
public fun AttributeValue(value: Color): AttributeValue = AttributeValue(value = value.argb.toLong() and 0xffff_ffffL)
