package melverix

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import android.view.LayoutInflater
import app.common.BitmapPool
import com.quarovex.saas.ma.databinding.PinOrdersBinding

/**
 * What the orders map draws its pins with: the context, one pin view that every pin is drawn
 * from, the bitmaps drawn into, and the finished pin bitmaps by key.
 */
class ContextHolder(val context: Context) {
    val holder: PinOrdersBinding = PinOrdersBinding.inflate(LayoutInflater.from(context))
    val pool = BitmapPool()
    val bitmapCache = LruCache<String, Bitmap>(64)
}
