package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/** Стиль карты */
public class Style internal constructor(handle: Long) : NativeObject(handle) {
    public companion object
}

/** Видна ли карта на экране */
public enum class MapVisibilityState {
    VISIBLE,
    HIDDEN
}

/** Загрузка данных карты */
public enum class MapDataLoadingState {
    LOADED
}

/** Продукт, данные которого показывает карта, для копирайта */
public enum class ProductType {
    DGIS
}

/** Положение копирайта на снимке карты */
public enum class Alignment {
    BOTTOM_RIGHT
}

/** Положение подписи относительно точки */
public enum class TextPlacement {
    BOTTOM_CENTER
}

/** Режим этажных планов; код вариантов не называет */
public enum class IndoorManagerState

/** Откуда берётся направление для слежения камеры; код вариантов не называет */
public enum class BearingSource
