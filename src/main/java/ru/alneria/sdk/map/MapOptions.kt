package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import ru.alneria.sdk.DGis
import ru.alneria.sdk.File
import ru.alneria.sdk.R
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Параметры [MapView]: начальная позиция камеры, тема, стиль, источники, режим отрисовки.
 */
class MapOptions {
    /**
     * The default looks at latitude 0, longitude 0 with zoom, tilt and bearing all 0.
     */
    var position: CameraPosition = CameraPosition(GeoPoint(0.0, 0.0))
    var mapTheme: MapTheme? = null
    var renderMode: MapRenderMode = MapRenderMode.SURFACE
    var sources: List<Source>? = null
    var styleFile: File? = null
    var mapAttributes: kotlin.collections.Map<String, AttributeValue> = emptyMap()
    var fontIconSizeMultiplier: Float? = null
    /** Стороны, отступы которых учитывает копирайт: сумма значений [CopyrightInsetsSide] */
    var copyrightInsetsSides: Int? = null
    /**
     * Null here and in powerSavingMaxFps leaves the frame limit unset.
     */
    var maxFps: Fps? = null
    var powerSavingMaxFps: Fps? = null

    companion object {
        /** Параметры из атрибутов разметки (styleable DGisMapView) */
        @JvmStatic
        fun fromAttributes(context: Context, attrs: AttributeSet): MapOptions = MapOptions().apply {
            val a = context.obtainStyledAttributes(attrs, R.styleable.DGisMapView)
            try {
                // Coordinates are read as Float and then widened, so attribute values keep only
                // about seven significant digits.
                position = CameraPosition(
                    GeoPoint(
                        a.getFloat(R.styleable.DGisMapView_dgis_cameraTargetLat, 0f).toDouble(),
                        a.getFloat(R.styleable.DGisMapView_dgis_cameraTargetLng, 0f).toDouble()
                    ),
                    Zoom(a.getFloat(R.styleable.DGisMapView_dgis_cameraZoom, 0f)),
                    Tilt(a.getFloat(R.styleable.DGisMapView_dgis_cameraTilt, 0f)),
                    Bearing(a.getFloat(R.styleable.DGisMapView_dgis_cameraBearing, 0f).toDouble())
                )
                // Only the exact dark-theme name selects the dark theme. "night" gives the dark
                // theme; "day" or any other string gives the default theme. An absent attribute
                // leaves mapTheme null.
                a.getString(R.styleable.DGisMapView_dgis_theme)?.let {
                    mapTheme = if (it == MapTheme.defaultDarkTheme.name) MapTheme.defaultDarkTheme else MapTheme.defaultTheme
                }
                // The render mode is used as an ordinal, so 0 is SURFACE and 1 is TEXTURE.
                renderMode = MapRenderMode.values()[a.getInt(R.styleable.DGisMapView_dgis_renderMode, 0)]
                a.getString(R.styleable.DGisMapView_dgis_styleAsset)?.let {
                    // The asset is resolved through DGis.context(), not through the context
                    // argument.
                    styleFile = File.fromAsset(DGis.context(), it)
                }
                // hasValue keeps an unset attribute as null instead of 0; the same applies to the
                // font multiplier below.
                if (a.hasValue(R.styleable.DGisMapView_dgis_copyrightInsetsSides)) {
                    copyrightInsetsSides = a.getInt(R.styleable.DGisMapView_dgis_copyrightInsetsSides, 0)
                }
                if (a.hasValue(R.styleable.DGisMapView_dgis_fontIconSizeMultiplier)) {
                    fontIconSizeMultiplier = a.getFloat(R.styleable.DGisMapView_dgis_fontIconSizeMultiplier, 1f)
                }
            } finally {
                a.recycle()
            }
        }
    }
}

/** Как отрисовывается карта: в SurfaceView или в TextureView */
enum class MapRenderMode {
    SURFACE,
    TEXTURE
}

/** Стороны [MapView], отступы которых учитывает копирайт */
enum class CopyrightInsetsSide(val value: Int) {
    LEFT(1),
    TOP(2),
    RIGHT(4),
    BOTTOM(8);

    companion object {
        /**
         * ORs every flag together: 1|2|4|8 = 15. A subset is a sum, for example LEFT and BOTTOM
         * give 9.
         */
        fun all(): Int = values().fold(0) { sides, side -> sides or side.value }
    }
}

/** Кадров в секунду */
data class Fps(val value: Int)
