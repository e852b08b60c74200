/*
 * A Glide bitmap transformation that converts the radius from dp to pixels with the system display
 * density, then rounds the corners by at least 1 px.
 */
package transform

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds a picture's corners by [radius] dp (Glide's own rounding does the work). */
class CornerTransformation(private val radius: Float) : BitmapTransformation() {

    /**
     * For example, 4 dp at density 2.75 gives 11 px, while 0.1 dp at density 2 gives 0.2, which
     * truncates to 0 and is raised to 1.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, (radius * Resources.getSystem().displayMetrics.density).toInt().coerceAtLeast(1))

    /**
     * The key includes the radius, so cached results for different radii stay apart. equals and
     * hashCode also compare only the radius.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transform.CornerTransformation:$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is CornerTransformation && other.radius == radius

    override fun hashCode() = radius.hashCode()
}
