package ru.alneria.sdk.map

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/** Отрисовка карты в поверхность [MapSurfaceProvider] */
internal class MapRenderer internal constructor(handle: Long) : NativeObject(handle) {
    val fpsChannel: StatefulChannel<Fps>
        get() = _fpsChannel()

    external fun setMaxFps(maxFps: Fps?, powerSavingMaxFps: Fps?)

    /** Завершается, когда нарисован первый кадр */
    external fun waitForRendering(): Future<Unit>

    /** Завершается, когда загружены данные видимой области */
    external fun waitForLoading(): Future<Boolean>

    external fun takeSnapshot(copyrightPosition: Alignment): Future<ImageData>

    private external fun _fpsChannel(): StatefulChannel<Fps>

    companion object {
        @JvmStatic
        external fun create(map: Map): MapRenderer
    }
}

/** Поверхность, в которую рисуется карта; неактивная поверхность не рисуется */
internal class MapSurfaceProvider internal constructor(handle: Long) : NativeObject(handle) {
    external fun setActive(active: Boolean)

    companion object {
        @JvmStatic
        external fun get(map: Map): MapSurfaceProvider
    }
}
