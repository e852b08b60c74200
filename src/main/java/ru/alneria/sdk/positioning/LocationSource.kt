package ru.alneria.sdk.positioning

/** Желаемая точность местоположения */
enum class DesiredAccuracy {
    LOW,
    MEDIUM,
    HIGH
}

/** Получает обновления местоположения и его доступность */
interface LocationChangeListener {
    fun onLocationChanged(locations: Array<android.location.Location>)
    fun onAvailabilityChanged(isAvailable: Boolean)
}

/** Источник местоположения: включается слушателем, выключается deactivate */
interface LocationSource {
    fun activate(listener: LocationChangeListener)
    fun deactivate()
    fun setDesiredAccuracy(accuracy: DesiredAccuracy)
}

/** Последнее известное местоположение */
interface LocationService {
    val lastLocation: android.location.Location?
}
