/*
 * Builds an ItemDetailRatingBinding from a holder's itemView in the same way as
 * ItemDetailBindingFactory. Ids are looked up in order, and the first missing one ends the
 * labelled run block with _id naming it. The code after the block then throws with that id's
 * resource name. header is only checked for presence, and the root must be a ConstraintLayout or
 * the cast throws.
 */
package app.itemdetails

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.View
import app.databinding.ItemDetailRatingBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import com.whinc.widget.ratingbar.RatingBar

class RatingBindingFactory : (RecyclerView.ViewHolder) -> ItemDetailRatingBinding {
  override fun invoke(holder: RecyclerView.ViewHolder): ItemDetailRatingBinding {
    val _rootView: View = holder.itemView
    var _id = R.id.count
    run missingId@{
      val count = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.header
      ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.rating
      val rating = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.stars
      val stars = ViewBindings.findChildViewById<RatingBar>(_rootView, _id) ?: return@missingId
      return ItemDetailRatingBinding(_rootView as ConstraintLayout, count, rating, stars)
    }
    val _resName = _rootView.resources.getResourceName(_id)
    throw NullPointerException("Missing required view with ID: " + _resName)
  }
}
