package ru.alneria.sdk

/**
 * Настройки проверки подлинности с помощью файла ключа, сохраненного в папке assets приложения
 *
 * @property path путь к файлу ключа относительно папки assets
 */
public data class KeyFromAsset(public val path: String) {
    /**
     * The empty companion gives a place to declare extensions on KeyFromAsset.Companion.
     */
    companion object
}
