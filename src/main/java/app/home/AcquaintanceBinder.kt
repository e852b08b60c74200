/*
 * Builds an ItemHomeAcquaintanceBinding from a view holder's item view. It checks, one after
 * another, that each required child view exists, and the root must be a MaterialCardView. The
 * first missing view ends the chain, and its resource name goes into the thrown exception.
 */
package app.home

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Barrier
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.HalfCircleView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemHomeAcquaintanceBinding

public class AcquaintanceBinder : Function1<RecyclerView.ViewHolder, ItemHomeAcquaintanceBinding> {
  override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemHomeAcquaintanceBinding {
    // The cast throws ClassCastException before any child check if the item view is not a
    // MaterialCardView.
    val rootView: MaterialCardView = viewHolder.itemView as MaterialCardView
    // id always holds the ID being checked, so after a failed lookup it names the missing view.
    // For example, if halfCircle is absent, id is still R.id.halfCircle when control falls through
    // to the throw.
    var id: Int = R.id.barrier
    if (ViewBindings.findChildViewById<Barrier>(viewHolder.itemView, id) != null) {
      id = R.id.fullness
      val fullness: MaterialTextView? = ViewBindings.findChildViewById(viewHolder.itemView, id)
      if (fullness != null) {
        id = R.id.halfCircle
        val halfCircle: HalfCircleView? = ViewBindings.findChildViewById(viewHolder.itemView, id)
        if (halfCircle != null) {
          id = R.id.icon
          if (ViewBindings.findChildViewById<ImageView>(viewHolder.itemView, id) != null) {
            id = R.id.steps
            val steps: LinearLayout? = ViewBindings.findChildViewById(viewHolder.itemView, id)
            if (steps != null) {
              id = R.id.text
              if (ViewBindings.findChildViewById<MaterialTextView>(viewHolder.itemView, id) != null) {
                id = R.id.title
                if (ViewBindings.findChildViewById<MaterialTextView>(viewHolder.itemView, id) != null) {
                  // Only fullness, halfCircle and steps go into the binding; barrier, icon, text
                  // and title are checked for presence but not kept.
                  return ItemHomeAcquaintanceBinding(rootView, fullness, halfCircle, steps)
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    val missingId: String = viewHolder.itemView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }
}
