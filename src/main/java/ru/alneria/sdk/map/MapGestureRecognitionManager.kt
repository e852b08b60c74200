/*
 * Keeps one gesture engine bound to a map. An initializer lambda, default or custom, builds the
 * engine. attachToMap stores the map, subscribes to camera devicePpi changes and runs the
 * initializer. Switching engines swaps the initializer and rebuilds at once if a map is attached.
 * detachFromMap drops the map, subscription and engine.
 */
package ru.alneria.sdk.map

/**
 * Manages multi-touch gestures on map
 */
class MapGestureRecognitionManager internal constructor() {
    private var connection: AutoCloseable? = null

    private var map: Map? = null

    /**
     * Starts as the default engine; replaced by the use*GestureRecognitionEngine methods.
     */
    private var gestureRecognitionEngineInitializer: ((Map) -> Unit) = makeDefaultEngineInitializer()

    /**
     * Called before each rebuild so only one engine stays open.
     */
    private fun closeEngine() {
        gestureRecognitionEngine?.close()
        gestureRecognitionEngine = null
    }

    private fun initializeGestureRecognitionEngine() {
        // Does nothing while detached; the stored initializer runs on the next attachToMap.
        map?.let {
            gestureRecognitionEngineInitializer.invoke(it)
        }
    }

    private fun makeCustomEngineInitializer(engine: MapGestureRecognitionEngine): ((Map) -> Unit) {
        return { map ->
            closeEngine()
            // The custom path does not pass touchEventsObserver to the new engine.
            gestureRecognitionEngine = CustomGestureRecognitionEngineAdapter(MapEventProcessor(map), engine).apply {
                // Seeds the current devicePpi right away; use closes the camera handle after
                // reading.
                map.camera.use {
                    onDevicePpiChanged(it.devicePpi)
                }
            }
        }
    }

    private fun makeDefaultEngineInitializer(): ((Map) -> Unit) {
        return { map ->
            closeEngine()
            gestureRecognitionEngine = DefaultMapGestureRecognitionEngineAdapter(
                MapGestureRecognizer(map)
            ).apply {
                setTouchEventsObserver(touchEventsObserver)
                map.camera.use {
                    onDevicePpiChanged(it.devicePpi)
                }
            }
        }
    }

    fun attachToMap(map: Map) {
        this.map = map
        // The subscription outlives the closed camera handle and is kept until detachFromMap
        // closes it.
        this.connection = map.camera.use { camera ->
            camera.devicePpiChannel.connect { devicePpi ->
                gestureRecognitionEngine?.onDevicePpiChanged(devicePpi)
            }
        }
        // Runs after subscribing, so the engine created here gets later devicePpi changes.
        initializeGestureRecognitionEngine()
    }

    @Throws(Exception::class)
    fun detachFromMap() {
        // Cleared first so later initializer runs do nothing until the next attach.
        map = null
        connection?.close()
        closeEngine()
    }

    /**
     * Advanced settings, do not use that if you don't understand what is it about
     */
    private var gestureRecognitionEngine: MapGestureRecognitionEngineAdapter? = null

    fun getGestureRecognitionEngine(): MapGestureRecognitionEngineAdapter? = gestureRecognitionEngine

    fun getGestureManager(): GestureManager? {
        return gestureRecognitionEngine?.gestureManager()
    }

    /**
     * Advanced settings, do not use that if you don't understand what is it about
     */
    fun useCustomGestureRecognitionEngine(customGestureRecognitionEngine: MapGestureRecognitionEngine) {
        this.gestureRecognitionEngineInitializer = makeCustomEngineInitializer(customGestureRecognitionEngine)
        initializeGestureRecognitionEngine()
    }

    /**
     * Advanced settings, do not use that if you don't understand what is it about
     */
    fun useDefaultGestureRecognitionEngine() {
        this.gestureRecognitionEngineInitializer = makeDefaultEngineInitializer()
        initializeGestureRecognitionEngine()
    }

    /**
     * Before an engine exists the value is only stored; default engines pick it up when built.
     * Otherwise recognition state is reset before the observer is swapped.
     */
    var touchEventsObserver: TouchEventsObserver? = null
        set(value) {
            field = value
            gestureRecognitionEngine?.let {
                it.resetRecognitionState()
                it.setTouchEventsObserver(field)
            }
        }
}
