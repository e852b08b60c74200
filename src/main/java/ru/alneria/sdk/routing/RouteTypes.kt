package ru.alneria.sdk.routing

/** Правило движения на дороге */
enum class RoadRule {
    RIGHT_HAND_TRAFFIC,
    LEFT_HAND_TRAFFIC
}

/** Как строить маршрут автомобиля */
enum class RouteSearchType {
    JAM
}

/** Направление, в котором смотрит камера на маршруте */
enum class RouteCameraDirection {
    ALONG,
    AGAINST,
    BOTH
}

/** Что контролирует камера на маршруте */
enum class RouteCameraPurpose {
    SPEED_CONTROL,
    AVERAGE_SPEED_CONTROL,
    NO_STOPPING_CONTROL
}

/** Манёвр на полосе */
enum class RouteLaneManeuver { UNDEFINED }

/** Тип указателя съезда */
enum class RouteExitSignType { UNDEFINED }

/** Цвет таблички съезда */
enum class RouteExitSignTableColor { UNDEFINED }

/** Препятствие на маршруте и можно ли его проехать */
enum class Obstacle { OTHER }

enum class ObstaclePassLimitation { UNLIMITED }

/** Область, которую маршрут объезжает, и насколько строго */
enum class ExcludedAreaType { POINT }

enum class ExcludedAreaSeverity { SOFT }

/** Кольцевая развязка: въезд или съезд */
enum class CarInstructionRoundaboutType {
    ENTRY,
    EXIT
}

/** Направление на перекрёстке и ориентир */
enum class CarInstructionCrossroadDirection { STRAIGHT }

enum class CarInstructionCrossroadLandmark { NONE }

enum class PedestrianInstructionCrossroadManeuverDirection { STRAIGHT }

enum class PedestrianInstructionCrossroadLandmark { NONE }

enum class PedestrianInstructionIndoorFloorChangeType { UNDEFINED }

enum class BicycleInstructionCrossroadManeuverDirection { STRAIGHT }

enum class BicycleInstructionCrossroadLandmark { NONE }

enum class ScooterInstructionCrossroadManeuverDirection { STRAIGHT }

enum class ScooterInstructionCrossroadLandmark { NONE }

/** Вид, покрытие и подвид дороги, населённый пункт, скорость в пробке; код вариантов не называет */
enum class RoadType

enum class RoadSurface

enum class RoadSubtype

enum class Settlement

enum class CarBriefRouteInfoTrafficSpeed
