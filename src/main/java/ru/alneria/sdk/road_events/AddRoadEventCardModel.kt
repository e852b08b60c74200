/*
 * Holds the state of the add-road-event card as channels, derives from them whether lanes can be
 * chosen and whether the event can be sent, and keeps a marker screen position in step with the
 * camera. UI code calls the click and text handlers to update the state channels, and calls
 * onSendClicked to submit the current values through sendEvent on a main-thread coroutine. The
 * resulting AddEventResult is published on resultChannel. The camera and subscriptions acquired in
 * init are held until close, which also cancels pending sends.
 */
package ru.alneria.sdk.road_events

import java.util.EnumSet

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.alneria.sdk.Channel
import ru.alneria.sdk.MutableChannel
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.await
import ru.alneria.sdk.map
import ru.alneria.sdk.mapChannels
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.platform.DirectUiThreadExecutor

/**
 * Реализация бизнес-логики добавления [RoadEvent], получения значения падинга и его обработки
 * @property roadEventManager Менеджер для управления [RoadEvent]
 * @property map [Map] для которой происходит добавление [RoadEvent]
 * @see [AddRoadEventButton] UI элемент кнопки отправки события на дороге
 */
class AddRoadEventCardModel internal constructor(
    private val roadEventManager: RoadEventManager,
    private val map: Map
) : AutoCloseable {
    /**
     * Runs the send coroutines on the main thread; close cancels it.
     */
    private val coroutineScope = MainScope()
    private val closeables = mutableListOf<AutoCloseable>()

    private val _eventTypeChannel = MutableStatefulChannel(RoadEventType.ACCIDENT)
    val eventTypeChannel: StatefulChannel<RoadEventType>
        get() = _eventTypeChannel

    private val _lanesChannel = MutableStatefulChannel(EnumSet.noneOf(Lane::class.java))
    val lanesChannel: StatefulChannel<EnumSet<Lane>>
        get() = _lanesChannel

    /**
     * Lanes can be chosen only for accidents, road works and events of type OTHER.
     */
    val canSelectLanesChannel = _eventTypeChannel.map { roadEventType ->
        roadEventType == RoadEventType.ACCIDENT ||
            roadEventType == RoadEventType.ROAD_WORKS ||
            roadEventType == RoadEventType.OTHER
    }

    private val _descriptionChannel = MutableStatefulChannel("")
    val descriptionChannel: StatefulChannel<String>
        get() = _descriptionChannel

    private val _markerPositionChannel = MutableStatefulChannel(ScreenPoint(0f, 0f))
    val markerPositionChannel: StatefulChannel<ScreenPoint>
        get() = _markerPositionChannel

    /**
     * Because && binds tighter than ||, only COMMENT, OTHER and ROAD_RESTRICTION require a
     * non-empty description. For example, COMMENT with an empty description gives false, while
     * ACCIDENT with an empty description gives true.
     */
    val canSendChannel = mapChannels(
        _eventTypeChannel, _descriptionChannel
    ) { eventType, description ->
        eventType != RoadEventType.COMMENT &&
            eventType != RoadEventType.OTHER &&
            eventType != RoadEventType.ROAD_RESTRICTION ||
            description.isNotEmpty()
    }

    private val _resultChannel = MutableChannel<AddEventResult>()

    /**
     * [Channel] для получения результата отправки события [RoadEvent]
     */
    val resultChannel: Channel<AddEventResult>
        get() = _resultChannel

    /**
     * Each subscription combines the value it just received with the camera's current values for
     * the other two inputs, so a change in size, padding or position point moves the marker.
     */
    init {
        val camera = map.camera
        // Added to closeables so close releases the camera together with its subscriptions.
        closeables += camera
        closeables += camera.sizeChannel.connect(DirectUiThreadExecutor) {
            updateMarkerPosition(
                size = it,
                position = camera.positionPoint,
                padding = camera.padding
            )
        }
        closeables += camera.paddingChannel.connect(DirectUiThreadExecutor) {
            updateMarkerPosition(
                size = camera.size,
                position = camera.positionPoint,
                padding = it
            )
        }
        closeables += camera.positionPointChannel.connect(DirectUiThreadExecutor) {
            updateMarkerPosition(
                size = camera.size,
                position = it,
                padding = camera.padding
            )
        }
    }

    // Places the marker at the camera position point inside the area left free by the padding
    private fun updateMarkerPosition(size: ScreenSize, position: CameraPositionPoint, padding: Padding) {
        // For example, with width 1000, left padding 100 and right padding 50, the free span is
        // 100 to 950, and position.x 0.5 gives (950 - 100) * 0.5 + 100 = 525.
        val ul = padding.left
        val dr = size.width - padding.right
        val ut = padding.top
        val db = size.height - padding.bottom

        _markerPositionChannel.value = ScreenPoint(ul.toFloat().lerp(dr.toFloat(), position.x), ut.toFloat().lerp(db.toFloat(), position.y))
    }

    /**
     * Linear interpolation from this value to end: t = 0 gives this value and t = 1 gives end.
     */
    private fun Float.lerp(end: Float, t: Float) = (end - this) * t + this

    override fun close() {
        coroutineScope.cancel()
        closeables.forEach { it.close() }
        closeables.clear()
    }

    /**
     * Вызывается при нажатии на тип события из [RoadEventType]
     * @param type Тип события
     */
    fun onEventTypeClicked(type: RoadEventType) {
        _eventTypeChannel.value = type
    }

    /**
     * Вызывается при нажатии на полосу [Lane]
     * @param lane Полоса
     */
    fun onLaneClicked(lane: Lane) {
        // The toggle works on a clone, so the set stored in the channel is never mutated in place
        // and the channel receives a new set instance.
        _lanesChannel.value = _lanesChannel.value.clone().apply {
            if (contains(lane)) {
                remove(lane)
            } else {
                add(lane)
            }
        }
    }

    /**
     * Вызывается при ввода текста сообщения относительно [RoadEvent]
     * @param description Сообщение относительно [RoadEvent]
     */
    fun onDescriptionEntered(description: String) {
        _descriptionChannel.value = description
    }

    /**
     * Вызывается при нажатии на кнопку отправки события
     */
    fun onSendClicked() {
        coroutineScope.launch {
            // use closes the camera reference obtained here once the point has been read,
            // separately from the camera held since init.
            val position = map.camera.use {
                it.position.point
            }
            // The type, lanes and description are read when the coroutine runs, and await suspends
            // it until sendEvent produces its result.
            val result = sendEvent(
                roadEventManager,
                eventTypeChannel.value,
                position,
                lanesChannel.value,
                descriptionChannel.value
            ).await()
            _resultChannel.send(result)
        }
    }
}
