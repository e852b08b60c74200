package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize

/** Изображение для объектов карты; данные загружаются по требованию */
public class Image internal constructor(handle: Long) : NativeObject(handle) {
    public companion object
}

/** Загружает данные изображения */
public interface ImageLoader {
    public fun load(): ImageData
}

/** Данные изображения в заданном формате */
public class ImageData(
    val size: ScreenSize,
    val format: ImageFormat,
    val data: ByteArray
)

public enum class ImageFormat {
    PNG,
    SVG,
    LOTTIE_JSON,
    RGBA_8888
}

/** Создаёт изображение, данные которого даст [loader] */
internal external fun createImage(context: Context, loader: ImageLoader): Image
