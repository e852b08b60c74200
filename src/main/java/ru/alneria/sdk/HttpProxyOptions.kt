package ru.alneria.sdk

/**
 * Настройки HTTP прокси
 *
 * @property host адрес прокси
 * @property port порт прокси. 0, если использовать порт по умолчанию
 */
public data class HttpProxyOptions(public val host: String, public val port: Int = 0) {
    /**
     * The empty companion gives a place to declare extensions on HttpProxyOptions.Companion.
     */
    companion object
}
