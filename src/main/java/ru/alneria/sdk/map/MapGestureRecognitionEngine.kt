/*
 * Connects touch input to the map in one of two ways. DefaultMapGestureRecognitionEngineAdapter
 * forwards every call to a native MapGestureRecognizer built for the map.
 * CustomGestureRecognitionEngineAdapter forwards touches and device density to an app-supplied
 * engine. That engine receives a MapEventProcessor at construction and sends its recognized events
 * back through Map.processEvent. The first engine call the adapters make is setMapEventSender,
 * issued from the custom adapter's init.
 */
package ru.alneria.sdk.map

import android.view.MotionEvent
import ru.alneria.sdk.NativeObject

/** Распознаёт жесты по касаниям и отправляет карте события */
interface MapGestureRecognitionEngine : AutoCloseable {
    fun setMapEventSender(mapEventSender: MapEventSender)
    fun onDevicePpiChanged(devicePpi: DevicePpi)
    fun onTouchEvent(event: MotionEvent): Boolean
    fun resetRecognitionState()
    /**
     * The default close does nothing, so engines that hold no resources need not override it.
     */
    override fun close() {}
}

/** Отправляет события карте */
interface MapEventSender {
    fun sendEvent(event: Event)
}

/** Отправляет события в [Map.processEvent] */
internal class MapEventProcessor(private val map: Map) : MapEventSender {
    override fun sendEvent(event: Event) = map.processEvent(event)
}

/** Управление жестами карты */
class GestureManager internal constructor(handle: Long) : NativeObject(handle)

/** Стандартное распознавание жестов карты */
internal class MapGestureRecognizer(map: Map) : NativeObject(_constructor(map)) {
    /**
     * Each read asks native code for the manager.
     */
    val gestureManager: GestureManager
        get() = _gestureManager()

    external fun onTouchEvent(event: MotionEvent): Boolean
    external fun onDevicePpiChanged(devicePpi: DevicePpi)
    external fun resetRecognitionState()
    external fun setTouchEventsObserver(observer: TouchEventsObserver?)
    private external fun _gestureManager(): GestureManager

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}

internal class DefaultMapGestureRecognitionEngineAdapter(
    private val recognizer: MapGestureRecognizer
) : MapGestureRecognitionEngineAdapter() {
    /**
     * Only this adapter overrides the touch observer and gestureManager; the custom adapter does
     * not override either.
     */
    override fun setTouchEventsObserver(observer: TouchEventsObserver?) = recognizer.setTouchEventsObserver(observer)

    override fun gestureManager(): GestureManager = recognizer.gestureManager
    override fun onDevicePpiChanged(devicePpi: DevicePpi) = recognizer.onDevicePpiChanged(devicePpi)
    override fun onTouchEvent(event: MotionEvent): Boolean = recognizer.onTouchEvent(event)
    override fun resetRecognitionState() = recognizer.resetRecognitionState()
    override fun close() = recognizer.close()
}

/** Передаёт касания движку жестов приложения, а его события карте */
internal class CustomGestureRecognitionEngineAdapter(
    processor: MapEventProcessor,
    private val engine: MapGestureRecognitionEngine
) : MapGestureRecognitionEngineAdapter() {
    /**
     * The sender is set at construction, so the engine can send events from its first touch
     * onward.
     */
    init {
        engine.setMapEventSender(processor)
    }

    override fun onDevicePpiChanged(devicePpi: DevicePpi) = engine.onDevicePpiChanged(devicePpi)
    override fun onTouchEvent(event: MotionEvent): Boolean = engine.onTouchEvent(event)
    override fun resetRecognitionState() = engine.resetRecognitionState()
    override fun close() = engine.close()
}
