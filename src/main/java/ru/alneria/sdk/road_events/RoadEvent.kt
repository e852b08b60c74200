package ru.alneria.sdk.road_events

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

/** Дорожное событие: авария, работы, камера, комментарий, ограничение */
class RoadEvent internal constructor(handle: Long) : NativeObject(handle) {
    /** Фотографии события */
    external fun photos(): Future<List<RoadEventPhoto>>

    companion object
}

/** Тип дорожного события */
enum class RoadEventType {
    ACCIDENT,
    ROAD_WORKS,
    CAMERA,
    COMMENT,
    ROAD_RESTRICTION,
    OTHER
}

/** Полоса дороги */
enum class Lane {
    LEFT,
    CENTER,
    RIGHT
}

/** Почему событие не добавлено; код вариантов не называет */
enum class AddEventError

/** Итог действия с событием; код вариантов не называет */
enum class ActionResult

/** Автор фотографии или события */
data class AuthorInfo(val name: String)

/** Кто может удалить фотографию */
class Remover internal constructor(handle: Long) : NativeObject(handle)

/** Создаёт событие выбранного типа через [RoadEventManager]; полосы есть не у всех типов */
internal fun sendEvent(
    manager: RoadEventManager,
    type: RoadEventType,
    position: ru.alneria.sdk.coordinates.GeoPoint,
    lanes: java.util.EnumSet<Lane>,
    description: String
): Future<AddEventResult> = when (type) {
    RoadEventType.ACCIDENT -> manager.createAccident(position, lanes, description)
    RoadEventType.ROAD_WORKS -> manager.createRoadWorks(position, lanes, description)
    RoadEventType.CAMERA -> manager.createCamera(position, description)
    RoadEventType.COMMENT -> manager.createComment(position, description)
    RoadEventType.ROAD_RESTRICTION -> manager.createRoadRestriction(position, description)
    RoadEventType.OTHER -> manager.createOther(position, lanes, description)
}
