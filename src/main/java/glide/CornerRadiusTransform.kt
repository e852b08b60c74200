/*
 * A Glide transformation whose result depends only on the radius. transform delegates to
 * TransformationUtils.roundedCorners, and the disk cache key, equals and hashCode all come from
 * cornerRadius, so results for different radii are cached apart.
 */
package glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds a picture's corners by [cornerRadius] pixels (Glide's own rounding does the work). */
class CornerRadiusTransform(private val cornerRadius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, cornerRadius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key joins the class name and the radius: radius 8 gives
        // "glide.CornerRadiusTransform:8", so each radius has its own key.
        messageDigest.update("glide.CornerRadiusTransform:$cornerRadius".toByteArray())
    }

    override fun equals(other: Any?) = other is CornerRadiusTransform && other.cornerRadius == cornerRadius

    /**
     * Equal radii give equal hashes, which keeps this consistent with equals.
     */
    override fun hashCode() = cornerRadius
}
