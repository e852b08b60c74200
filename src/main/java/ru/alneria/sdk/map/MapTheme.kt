package ru.alneria.sdk.map

import android.content.res.Configuration

/**
 * Тема карты: имя темы стиля и цвет фона, пока карта загружается.
 */
data class MapTheme(
    val name: String,
    val loadingBackground: Color
) {
    companion object {
        @JvmStatic
        val defaultTheme = MapTheme("day", Color(0xFFF2EFE9.toInt()))

        @JvmStatic
        val defaultDarkTheme = MapTheme("night", Color(0xFF2B2E33.toInt()))
    }
}

internal fun Configuration.getNightMode(): Boolean =
    (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** Переключает стиль карты на тему: атрибут "theme", как при создании карты */
internal fun setTheme(map: Map, theme: MapTheme) {
    map.attributes.setAttributeValue("theme", AttributeValue(theme.name))
}
