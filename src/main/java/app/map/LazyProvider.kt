package app.map

import android.view.LayoutInflater
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R

// Kind 0 supplies the bitmap pool, any other kind the inflated cluster label.
class LazyProvider(
        private val renderer: ClusterIconRenderer,
        private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // No parent is given, so the renderer sets the label's layout params itself.
        0 -> Glide.get(renderer.context).bitmapPool
        else -> LayoutInflater.from(renderer.context)
                .inflate(R.layout.layout_cluster, null, false) as TextView
    }
}
