package ru.alneria.sdk.map

/** Вид точки маршрута на карте; код вариантов не называет */
enum class RoutePointKind
