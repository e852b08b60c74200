package ru.alneria.sdk.map

abstract class MapGestureRecognitionEngineAdapter : MapGestureRecognitionEngine {
    override fun setMapEventSender(mapEventSender: MapEventSender) {
        // Adapters must never receive a sender; any call throws.
        throw RuntimeException("MapGestureRecognitionEngineAdapter.setMapEventSender should never be called")
    }

    /**
     * Advanced settings, do not use that if you don't understand what is it about
     */
    open fun setTouchEventsObserver(observer: TouchEventsObserver?) {}

    /**
     * Advanced settings, do not use that if you don't understand what is it about
     */
    open fun gestureManager(): GestureManager?  {
        // Null by default, so getGestureManager returns null unless overridden.
        return null
    }
}
