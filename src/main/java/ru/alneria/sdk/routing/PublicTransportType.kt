package ru.alneria.sdk.routing

/** Вид общественного транспорта */
enum class PublicTransportType {
    BUS,
    TROLLEYBUS,
    TRAM,
    SHUTTLE_BUS,
    METRO,
    SUBURBAN_TRAIN,
    FUNICULAR_RAILWAY,
    MONORAIL,
    WATERWAY_TRANSPORT,
    CABLE_CAR,
    SPEED_TRAM,
    PREMETRO,
    LIGHT_METRO,
    AEROEXPRESS,
    MOSCOW_CENTRAL_RING,
    MOSCOW_CENTRAL_DIAMETERS
}

/** Способ передвижения по маршруту */
enum class TransportType {
    CAR,
    PUBLIC,
    BICYCLE,
    SCOOTER
}

/** Цвет пробки на участке маршрута */
enum class TrafficSpeedColor {
    UNDEFINED,
    GREEN,
    YELLOW,
    RED,
    DEEP_RED
}
