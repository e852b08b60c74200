package app.multiorder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.common.dp
import app.common.lazyNone
import com.bumptech.glide.Glide

class MapMarkerView(val context: Context) {
    val label: TextView by lazyNone {
        TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(8.dp, 5.dp, 8.dp, 5.dp)
            includeFontPadding = false
            // Markers are always at least three lines tall, whatever the text.
            minLines = 3
            textSize = 12F
            setTextColor(Color.WHITE)
        }
    }

    init {
        label.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Uses a sixteenth of the max heap in KiB. For example, a 256 MiB heap gives 262144 / 16 =
     * 16384 KiB.
     */
    val bitmapCache = BitmapSizeCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 16, 0)
    val imageLoader: p.a_2 = Glide.get(context).a
}
