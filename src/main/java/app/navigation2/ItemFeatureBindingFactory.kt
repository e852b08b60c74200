/*
 * Builds the item_feature binding for a holder by finding its four child views by id, and fails at
 * once when any of them is absent.
 */
package app.navigation2

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemFeatureBinding
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ItemFeatureBindingFactory : (RecyclerView.ViewHolder) -> ItemFeatureBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemFeatureBinding {
        val itemView = viewHolder.itemView
        // The cast throws ClassCastException if the item's root is not a MaterialCardView.
        val rootView = itemView as MaterialCardView
        // id always holds the last id searched, so when a lookup returns null the exception below
        // names exactly the missing view.
        var id = R.id.image
        val image =
            ViewBindings.findChildViewById<AppCompatImageView>(itemView, id)
            if (image != null) {
                id = R.id.subtitle
                val subtitle =
                    ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
                    if (subtitle != null) {
                        id = R.id.tint
                        val tint = ViewBindings.findChildViewById<View>(itemView, id)
                            if (tint != null) {
                                id = R.id.title
                                val title = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
                                    // The binding takes its views in the order tint, image, root,
                                    // subtitle, title. Swapping two views of the same type would
                                    // still compile but bind the wrong views.
                                    if (title != null) return ItemFeatureBinding(
                                        tint, image, rootView, subtitle, title
                                    )
                            }
                    }
        }
        val resources = itemView.resources
        val message = "Missing required view with ID: ${resources.getResourceName(id)}"
        throw NullPointerException(message)
    }
}
