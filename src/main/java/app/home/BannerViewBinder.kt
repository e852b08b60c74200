/*
 * Builds an ItemHomeBannerBinding for a banner item view, which must itself be a MaterialCardView,
 * by finding its image, subtitle and title children; a missing child throws NullPointerException
 * naming its resource.
 */
package app.home

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemHomeBannerBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class BannerViewBinder : (RecyclerView.ViewHolder) -> ItemHomeBannerBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemHomeBannerBinding {
        val view = viewHolder.itemView
        val rootView = view as MaterialCardView
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
        if (image == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        }
        val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subtitle)
        if (subtitle == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subtitle))
        }
        val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
        if (title == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        }
        // The card view fills two constructor slots, the binding root and the card that
        // BannersSectionAdapter.bindItem reads to set each banner's background colour.
        return ItemHomeBannerBinding(rootView, rootView, image, subtitle, title)
    }
}
