/*
 * Builds an ItemItemDetailBinding from a holder's itemView by looking up each required child view
 * by id, in a fixed order. The lookups run inside a labelled run block. The first lookup that
 * returns null leaves the block early, with _id still holding the id that failed, and the code
 * after the block turns that id into a resource name for the exception. When every lookup
 * succeeds, the binding is returned from inside the block, so the throw is reached only when a
 * view is missing.
 */
package app.itemdetails

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.ItemItemDetailBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.indicator.DotsIndicator
import com.quarovex.saas.directions.R
import com.whinc.widget.ratingbar.RatingBar

/**
 * As a plain function type, it can be handed to ViewBindingDelegate as the holder-to-binding
 * factory, as ItemDetailViewHolder does.
 */
class ItemDetailBindingFactory : (RecyclerView.ViewHolder) -> ItemItemDetailBinding {
  override fun invoke(holder: RecyclerView.ViewHolder): ItemItemDetailBinding {
    val _rootView: View = holder.itemView
    // _id is set before each lookup, so after an early exit it names the view that was not found.
    var _id = R.id.baa
    run missingId@{
      // A null result exits the block at once and the remaining ids go unchecked, so only the
      // first missing view is ever reported.
      val baa = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.bottomStickersRV
      val bottomStickersRV = ViewBindings.findChildViewById<RecyclerView>(_rootView, _id) ?: return@missingId
      _id = R.id.consumablesBorder
      val consumablesBorder = ViewBindings.findChildViewById<LinearLayout>(_rootView, _id) ?: return@missingId
      _id = R.id.consumablesRecyclerView
      val consumablesRecyclerView = ViewBindings.findChildViewById<RecyclerView>(_rootView, _id) ?: return@missingId
      _id = R.id.consumablesTitle
      val consumablesTitle = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.description
      val description = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.error
      val error = ViewBindings.findChildViewById<TextView>(_rootView, _id) ?: return@missingId
      _id = R.id.favorite
      val favorite = ViewBindings.findChildViewById<AppCompatCheckBox>(_rootView, _id) ?: return@missingId
      _id = R.id.imageLabel
      val imageLabel = ViewBindings.findChildViewById<AppCompatTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.indicator
      val indicator = ViewBindings.findChildViewById<DotsIndicator>(_rootView, _id) ?: return@missingId
      _id = R.id.name
      val name = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.orderedEarlier
      val orderedEarlier = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.photosRV
      val photosRV = ViewBindings.findChildViewById<RecyclerView>(_rootView, _id) ?: return@missingId
      _id = R.id.price
      val price = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.priceBorder
      // priceBorder and ratingBarrier are only checked for presence. Their views are not passed to
      // the binding constructor.
      ViewBindings.findChildViewById<ConstraintLayout>(_rootView, _id) ?: return@missingId
      _id = R.id.ratingBarrier
      ViewBindings.findChildViewById<Barrier>(_rootView, _id) ?: return@missingId
      _id = R.id.ratingCount
      val ratingCount = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.stars
      val stars = ViewBindings.findChildViewById<RatingBar>(_rootView, _id) ?: return@missingId
      _id = R.id.storesQuantity
      val storesQuantity = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.subtitle
      val subtitle = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.title
      val title = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.topStickersRV
      val topStickersRV = ViewBindings.findChildViewById<RecyclerView>(_rootView, _id) ?: return@missingId
      _id = R.id.usersOrderedQuantity
      val usersOrderedQuantity = ViewBindings.findChildViewById<MaterialTextView>(_rootView, _id) ?: return@missingId
      _id = R.id.warningsRV
      val warningsRV = ViewBindings.findChildViewById<RecyclerView>(_rootView, _id) ?: return@missingId
      // The arguments must follow the constructor's order. The root itself must be a
      // ConstraintLayout; any other root type throws ClassCastException here rather than the
      // missing-view exception.
      return ItemItemDetailBinding(_rootView as ConstraintLayout, baa, bottomStickersRV, consumablesBorder, consumablesRecyclerView, consumablesTitle, description, error, favorite, imageLabel, indicator, name, orderedEarlier, photosRV, price, ratingCount, stars, storesQuantity, subtitle, title, topStickersRV, usersOrderedQuantity, warningsRV)
    }
    // Reached only after an early exit from the block. getResourceName throws
    // Resources.NotFoundException if the id has no resource name.
    val _resName = _rootView.resources.getResourceName(_id)
    throw NullPointerException("Missing required view with ID: " + _resName)
  }
}
