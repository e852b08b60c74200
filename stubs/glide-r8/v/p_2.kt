// Stand-in for a Glide internal under its R8 name (the merged app.analytics3.AnalyticsEvents implements it):
// decode callbacks, told when bounds are read and when a bitmap is decoded.
package v

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

interface p_2 {
    fun c(bitmap: Bitmap, pool: BitmapPool)

    fun g()
}
