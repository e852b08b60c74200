/*
 * Turns a holder's root view into a HalfCircleBinding after confirming five child views:
 * halfCircle, icon, text, title and update, searched in that order. Only halfCircle and update
 * reach the binding; icon, text and title are just required to exist.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.HalfCircleView
import com.quarovex.saas.directions.R
import databinding.HalfCircleBinding

internal class HalfCircleHolderBinder: (RecyclerView.ViewHolder) -> HalfCircleBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): HalfCircleBinding {
        val itemView = holder.itemView
        // Reassigned before each lookup, so the failure message names the view that stopped the
        // chain.
        var androidxVbId: Int = R.id.halfCircle
        val halfCircle: HalfCircleView? = ViewBindings.findChildViewById(itemView, androidxVbId)
        if (halfCircle != null) {
            androidxVbId = R.id.icon
            val icon: ShapeableImageView? = ViewBindings.findChildViewById(itemView, androidxVbId)
            if (icon != null) {
                androidxVbId = R.id.text
                val text: MaterialTextView? = ViewBindings.findChildViewById(itemView, androidxVbId)
                if (text != null) {
                    androidxVbId = R.id.title
                    val title: MaterialTextView? = ViewBindings.findChildViewById(itemView, androidxVbId)
                    if (title != null) {
                        androidxVbId = R.id.update
                        val update: MaterialButton? = ViewBindings.findChildViewById(itemView, androidxVbId)
                        if (update != null) {
                            // The root must be a MaterialCardView, or this cast throws
                            // ClassCastException instead of the message below.
                            return HalfCircleBinding((itemView as MaterialCardView), halfCircle,
                                 update)
                        }
                    }
                }
            }
        }
        // Example: halfCircle, icon and text found but title null puts the resource name of
        // R.id.title in the message.
        val baseCause: NullPointerException = NullPointerException(("Missing required view with" +
                " ID: ").plus(itemView.getResources().getResourceName(androidxVbId)))
        throw baseCause
    }
}
