package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Fills the map snippet's view with the static map picture, cropped around its centre (Glide does the work). */
class MapSnippetTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.image.MapSnippetTransformation".toByteArray())
    }

    override fun equals(other: Any?) = other is MapSnippetTransformation

    override fun hashCode() = javaClass.name.hashCode()
}
