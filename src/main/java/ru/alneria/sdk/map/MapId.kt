package ru.alneria.sdk.map

/** Идентификатор карты */
public data class MapId(val value: Int)
