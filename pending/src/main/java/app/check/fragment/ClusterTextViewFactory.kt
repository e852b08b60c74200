/*
 * Builds a new object on each call from the image factory's context, as kind selects: a value
 * obtained through Glide, or a freshly inflated price-cluster layout cast to TextView.
 */
package app.check.fragment

import android.view.LayoutInflater
import android.widget.TextView
import com.quarovex.saas.directions.R

class ClusterTextViewFactory(
    private val imageFactory: ClusterIconFactory,
    private val kind: Int
) : () -> Any {
    // kind 0 — ресурс Glide для фабрики, иначе — разметка кластера с ценой
    override fun invoke(): Any = when (kind) {
        0 -> com.bumptech.glide.b.a(imageFactory.context).a
        else -> LayoutInflater.from(
            imageFactory.context
        ).inflate(
            R.layout.layout_price_cluster,
            null,
            false
        ) as TextView
    }
}
