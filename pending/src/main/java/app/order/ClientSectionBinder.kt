/*
 * Builds a ProductItemBinding from an existing RecyclerView item view by looking up each required
 * child by ID, instead of inflating a layout. The lookups run in a fixed order and stop at the
 * first missing view, which is then reported by its resource name. When every view is present, the
 * root and the found views are wrapped in a binding. The class is itself a function from view
 * holder to binding, so it can be passed wherever such a function is expected.
 */
package app.order

import app.databinding.ProductItemBinding
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ClientSectionBinder : (RecyclerView.ViewHolder) -> ProductItemBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ProductItemBinding {
        val rootView: View = viewHolder.itemView
        // id holds the ID of the most recent lookup, so when a nested check fails it names the
        // view that was missing; for example, if tvName is absent, id is R.id.tvName when control
        // reaches the throw.
        var id: Int = R.id.barrier
        // The barrier must exist, but it is only checked and is not kept in the binding.
        if (ViewBindings.findChildViewById<Barrier>(rootView, id) != null) {
            id = R.id.image
            val image: ShapeableImageView? = ViewBindings.findChildViewById(rootView, id)
            if (image != null) {
                id = R.id.tvAmount
                val tvAmount: MaterialTextView? = ViewBindings.findChildViewById(rootView, id)
                if (tvAmount != null) {
                    id = R.id.tvManufacturer
                    val tvManufacturer: MaterialTextView? =
                        ViewBindings.findChildViewById(rootView, id)
                    if (tvManufacturer != null) {
                        id = R.id.tvName
                        val tvName: MaterialTextView? = ViewBindings.findChildViewById(rootView, id)
                        if (tvName != null) {
                            id = R.id.tvQuantityAndPrice
                            val tvQuantityAndPrice: MaterialTextView? =
                                ViewBindings.findChildViewById(rootView, id)
                            if (tvQuantityAndPrice != null) {
                                id = R.id.tvShelfLife
                                val tvShelfLife: MaterialTextView? =
                                    ViewBindings.findChildViewById(rootView, id)
                                if (tvShelfLife != null) {
                                    // The cast fails with ClassCastException if the item's root is
                                    // not a ConstraintLayout.
                                    return ProductItemBinding(
                                        rootView as ConstraintLayout,
                                        image,
                                        tvAmount,
                                        tvManufacturer,
                                        tvName,
                                        tvQuantityAndPrice,
                                        tvShelfLife
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.getResources()
                .getResourceName(id)
        )
    }
}
