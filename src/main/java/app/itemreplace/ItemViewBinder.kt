/*
 * Builds an item binding from a view holder's row by looking up each required child by ID in a
 * fixed order. Each lookup runs only after the previous one found its view. The first missing view
 * ends the chain with an exception that names that view's resource. Nine child views go into the
 * binding. The flow helper is checked for but not kept, and the root view itself is cast to
 * ConstraintLayout.
 */
package app.itemreplace

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemReplaceBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ItemViewBinder : (RecyclerView.ViewHolder) -> ItemReplaceBinding {

  override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemReplaceBinding {
    val view = viewHolder.itemView
    // id is overwritten before each lookup, so when a lookup fails it still holds the ID of the
    // view that was missing. For example, if image is absent, the message names the image
    // resource.
    var id = R.id.analogType
    val analogType = ViewBindings.findChildViewById<MaterialTextView>(view, id)
    if (analogType != null) {
      id = R.id.favorite
      val favorite = ViewBindings.findChildViewById<AppCompatCheckBox>(view, id)
      if (favorite != null) {
        id = R.id.image
        val image = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        if (image != null) {
          id = R.id.manufacturer
          val manufacturer = ViewBindings.findChildViewById<MaterialTextView>(view, id)
          if (manufacturer != null) {
            id = R.id.name
            val name = ViewBindings.findChildViewById<MaterialTextView>(view, id)
            if (name != null) {
              id = R.id.price
              val price = ViewBindings.findChildViewById<MaterialTextView>(view, id)
              if (price != null) {
                id = R.id.priceStoreQuantity
                // The flow helper must be present but is not kept in the binding
                if (ViewBindings.findChildViewById<Flow>(view, id) != null) {
                  id = R.id.replace
                  val replace = ViewBindings.findChildViewById<MaterialButton>(view, id)
                  if (replace != null) {
                    id = R.id.stickers
                    val stickers = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (stickers != null) {
                      id = R.id.storeQuantity
                      val storeQuantity = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                      if (storeQuantity != null) {
                        // A root that is not a ConstraintLayout throws ClassCastException here,
                        // not the missing-view exception below.
                        return ItemReplaceBinding(
                          view as ConstraintLayout,
                          analogType,
                          favorite,
                          image,
                          manufacturer,
                          name,
                          price,
                          replace,
                          stickers,
                          storeQuantity
                        )
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when some lookup returned null. getResourceName turns the ID kept from that
    // lookup into a readable name for the message.
    throw NullPointerException(
      "Missing required view with ID: ${view.resources.getResourceName(id)}"
    )
  }
}
