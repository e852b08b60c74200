/*
 * Creates map Image objects from assets, resources, in-memory bitmaps, canvas drawing, or SVG and
 * Lottie JSON bytes, wrapping each source in an ImageLoader handed to createImage so the reading
 * and decoding run inside load(). The asset and resource entry points choose a format from the
 * file name, and anything that is not SVG or JSON takes the bitmap path, which decodes, optionally
 * scales and re-encodes to PNG. Files are read through globalApplicationContext, not the Context
 * argument. toBitmap converts in the opposite direction, for raw RGBA_8888 image data only.
 */
package ru.alneria.sdk.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import android.util.TypedValue
import androidx.annotation.DrawableRes
import java.io.ByteArrayOutputStream
import ru.alneria.sdk.Context
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.globalApplicationContext

public fun imageFromAsset(context: Context, assetName: String, size: Size? = null): Image {
    // The match is case-sensitive, so "logo.SVG" and a name with no dot (which yields "") both
    // fall through to the bitmap decoder.
    val extension = assetName.substringAfterLast('.', "")
    return when (extension) {
        "svg" -> {
            imageFromSvg(context) { loadFromAsset(assetName) }
        }
        "json" -> {
            imageFromLottieJSON(context) { loadFromAsset(assetName) }
        }

        else -> {
            imageFromBitmap(context) { loadBitmapFromAsset(assetName, size) }
        }
    }
}

public fun imageFromBitmap(context: Context, bitmap: Bitmap): Image = imageFromBitmap(context) { bitmap }

/**
 * The loader runs inside load(), so an exception it throws surfaces there rather than here.
 */
public fun imageFromBitmap(context: Context, loader: () -> Bitmap): Image = createImage(context, object : ImageLoader {
    override fun load(): ImageData {
        val bitmap = loader()
        return bitmap.toImageData()
    }
})

public fun imageFromCanvas(context: Context, size: Size, block: Canvas.() -> Unit): Image =
    imageFromBitmap(context) {
        // The block draws onto a new, fully transparent ARGB_8888 bitmap, and that bitmap is then
        // PNG-encoded like any other.
        Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            block(canvas)
        }
    }

public fun imageFromLottieJSON(context: Context, loader: () -> ByteArray): Image = createImage(context, object : ImageLoader {
    // SVG and Lottie bytes are passed through untouched with a default-constructed ScreenSize;
    // only the bitmap path records measured pixel dimensions.
    override fun load(): ImageData = ImageData(ScreenSize(), ImageFormat.LOTTIE_JSON, loader())
})

public fun imageFromLottieJSON(context: Context, data: ByteArray): Image = createImage(context, object : ImageLoader {
    override fun load(): ImageData = ImageData(ScreenSize(), ImageFormat.LOTTIE_JSON, data)
})

public fun imageFromResource(context: Context, resourceId: Int, size: Size? = null): Image {
    val value = TypedValue()
    // With resolveRefs true, value.string holds the resolved resource file path, for example
    // "res/raw/pin.svg", whose last four characters select the SVG branch; a null string goes to
    // the bitmap branch.
    globalApplicationContext.resources.getValue(resourceId, value, true)
    return when {
        value.string?.takeLast(4) == ".svg" -> imageFromSvg(context) {
            globalApplicationContext.resources.openRawResource(resourceId).use { it.readBytes() }
        }
        value.string?.takeLast(5) == ".json" -> imageFromLottieJSON(context) {
            globalApplicationContext.resources.openRawResource(resourceId).use { it.readBytes() }
        }

        else -> imageFromBitmap(context) { loadBitmapFromResource(resourceId, size) }
    }
}

public fun imageFromSvg(context: Context, loader: () -> ByteArray): Image = createImage(context, object : ImageLoader {
    override fun load(): ImageData = ImageData(ScreenSize(), ImageFormat.SVG, loader())
})

public fun imageFromSvg(context: Context, data: ByteArray): Image = createImage(context, object : ImageLoader {
    override fun load(): ImageData = ImageData(ScreenSize(), ImageFormat.SVG, data)
})

private fun Bitmap.toImageData(): ImageData {
    val outputStream = ByteArrayOutputStream()
    // PNG is lossless, so Android ignores the quality value of 100 here.
    compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    val width = this.width
    val height = this.height
    return ImageData(
        size = ScreenSize(width, height),
        format = ImageFormat.PNG,
        data = outputStream.toByteArray()
    )
}

public fun ImageData.toBitmap(): Bitmap {
    if (format != ImageFormat.RGBA_8888) {
        throw IllegalArgumentException("image.format must be ImageFormat.RGBA_8888")
    }
    val bitmap = Bitmap.createBitmap(
        size.width,
        size.height,
        Bitmap.Config.ARGB_8888
    )
    var pos = 0
    // Repack RGBA bytes into ARGB pixel ints
    val pixels = IntArray(size.width * size.height) {
        val r = 0xff and data[pos].toInt() shl 16
        val g = 0xff and data[pos + 1].toInt() shl 8
        val b = 0xff and data[pos + 2].toInt()
        val a = 0xff and data[pos + 3].toInt() shl 24
        pos += 4
        r or g or b or a
    }
    bitmap.setPixels(pixels, 0, size.width, 0, 0, size.width, size.height)
    return bitmap
}

private fun loadFromAsset(name: String): ByteArray =
    globalApplicationContext.assets.open(name).use { it.readBytes() }

private fun Bitmap.scale(size: Size?): Bitmap =
    (size?.takeIf { width != it.width || height != it.height }?.let {
        Bitmap.createScaledBitmap(this, it.width, it.height, true)
    }) ?: this

private fun loadBitmapFromAsset(name: String, size: Size?): Bitmap =
    globalApplicationContext.assets.open(name).use {
        // decodeStream returns null for data it cannot decode, which is turned into an exception
        // here.
        BitmapFactory.decodeStream(it)?.scale(size)
            ?: throw RuntimeException("Failed to load bitmap asset: '$name'")
    }

private fun loadBitmapFromResource(@DrawableRes resourceId: Int, size: Size?): Bitmap {
    val drawable: Drawable = globalApplicationContext.getDrawable(resourceId)
        ?: throw RuntimeException("Failed to load bitmap resource: '$resourceId'")
    if (drawable is BitmapDrawable) {
        return drawable.bitmap.scale(size)
    }

    // mutate() stops this drawable from sharing its constant state with other drawables loaded
    // from the same resource.
    drawable.mutate()
    val bitmap = Bitmap.createBitmap(
        size?.width ?: drawable.intrinsicWidth,
        size?.height ?: drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bounds cover the whole canvas, so the drawable is stretched to the requested size.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
