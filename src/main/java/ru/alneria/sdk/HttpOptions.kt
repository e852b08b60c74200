package ru.alneria.sdk

/**
 * Настройки HTTP клиента
 *
 * @property certificates список сертификатов для верификации защищённого соединения (SSL/TLS)
 * @property timeout таймаут соединения
 * @property useCache использовать кэш для хранения содержимого ответов
 * @property cacheStoragePath папка, в которой будет храниться кэш. Если не задана, используется системная папка для кэша
 * @property cacheMaxSize максимальный размер кэша в байтах
 * @property proxy прокси сервер
 */
public data class HttpOptions(
    public val certificates: List<Certificate>? = null,
    public val timeout: Duration = Duration.ofMilliseconds(15000),
    public val useCache: Boolean = true,
    public val cacheStoragePath: String? = null,
    public val cacheMaxSize: Long? = null,
    public val proxy: HttpProxyOptions? = null
) {
    /**
     * The empty companion lets extension functions and constants be declared as
     * HttpOptions.Companion members. The default timeout of 15000 ms is 15 s.
     */
    companion object
}
