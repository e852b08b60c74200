/*
 * A Glide transformation that crops the source bitmap to its centred square and draws that square
 * as an anti-aliased circle on a square `ARGB_8888` bitmap. The output size comes from the
 * source's shorter side, not from `outWidth` or `outHeight`.
 */
package transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class CircleTransform : BitmapTransformation() {

    companion object {
        /**
         * These fixed bytes are the only input to the disk cache key, so every instance shares one
         * cache identity.
         */
        private val key: ByteArray = "com.testbook.tbapp.base.utils.CircleTransform".toByteArray(charset("UTF-8"))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For example, a 300x200 source gives `size` 200, `x` 50 and `y` 0, which keeps the middle
        // square.
        var size: Int = Math.min(toTransform.width, toTransform.height)

        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(toTransform, x, y, size, size)
        var bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888)
        // If the pool returns no bitmap, a new one of the same size and config is created.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap!!)
        val paint = Paint()
        // The shader bitmap is exactly canvas-sized, so CLAMP only affects the pixels along the
        // edges.
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        // With `size` 200, the circle is centred at (100,100) with radius 100 and touches all four
        // edges.
        val r = size/2f
        canvas.drawCircle(r, r, r, paint)
        return bitmap
    }
}
