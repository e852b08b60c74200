/*
 * Maps a RecyclerView view holder to a CartItemBinding for a cart product row. It casts the
 * holder's itemView to ConstraintLayout, looks up every required child by resource id, and passes
 * twelve of those children, plus the root, to the CartItemBinding constructor. A missing child
 * throws NullPointerException with the resource name of the missing id. Each lookup is typed
 * loosely and narrowed only at construction. The class keeps no state, so one instance can serve
 * any number of holders.
 */
package cart.items

import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CartItemBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.saas.directions.R

class ProductItemBinder : (RecyclerView.ViewHolder) -> CartItemBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): CartItemBinding {
        // Throws ClassCastException if the row's root view is not a ConstraintLayout.
        val rootView = viewHolder.itemView as ConstraintLayout
        // Views that are only checked for presence and not kept in the binding
        ViewBindings.findChildViewById<Barrier>(rootView, R.id.barrier)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.barrier)}")
        // Lookups for views that go into the binding are typed as View, so a child of the wrong
        // class still passes here and fails only at its cast below.
        val viewCheckbox = ViewBindings.findChildViewById<View>(rootView, R.id.checkbox)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.checkbox)}")
        val viewDelete = ViewBindings.findChildViewById<View>(rootView, R.id.delete)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.delete)}")
        // dosage and packaging must exist as MaterialTextViews, but the binding keeps no reference
        // to them.
        ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.dosage)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dosage)}")
        val viewFavorite = ViewBindings.findChildViewById<View>(rootView, R.id.favorite)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.favorite)}")
        val viewImage = ViewBindings.findChildViewById<View>(rootView, R.id.image)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.image)}")
        val viewManufacturer = ViewBindings.findChildViewById<View>(rootView, R.id.manufacturer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.manufacturer)}")
        val viewName = ViewBindings.findChildViewById<View>(rootView, R.id.name)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.name)}")
        ViewBindings.findChildViewById<Barrier>(rootView, R.id.packageBarrier)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.packageBarrier)}")
        ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.packaging)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.packaging)}")
        val viewPrice = ViewBindings.findChildViewById<View>(rootView, R.id.price)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.price)}")
        // The Flow helper is required but not kept; the price, storeQuantity and priceSum views
        // are bound individually instead.
        ViewBindings.findChildViewById<Flow>(rootView, R.id.priceStoreQuantity)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.priceStoreQuantity)}")
        val viewPriceSum = ViewBindings.findChildViewById<View>(rootView, R.id.priceSum)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.priceSum)}")
        // The only custom widget type here; the cast below requires ShopperView.
        val viewShopper = ViewBindings.findChildViewById<View>(rootView, R.id.shopper)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shopper)}")
        val viewStickersRV = ViewBindings.findChildViewById<View>(rootView, R.id.stickersRV)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stickersRV)}")
        val viewStoreQuantity = ViewBindings.findChildViewById<View>(rootView, R.id.storeQuantity)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.storeQuantity)}")
        val viewWarningsRV = ViewBindings.findChildViewById<View>(rootView, R.id.warningsRV)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.warningsRV)}")
        
        // The arguments are positional, so their order must match the CartItemBinding constructor.
        // Each cast throws ClassCastException if the layout declares that id with an incompatible
        // view class.
        return CartItemBinding(
            rootView,
            viewCheckbox as CheckedTextView,
            viewDelete as AppCompatImageView,
            viewFavorite as AppCompatCheckBox,
            viewImage as ShapeableImageView,
            viewManufacturer as MaterialTextView,
            viewName as MaterialTextView,
            viewPrice as MaterialTextView,
            viewPriceSum as MaterialTextView,
            viewShopper as ShopperView,
            viewStickersRV as RecyclerView,
            viewStoreQuantity as MaterialTextView,
            viewWarningsRV as RecyclerView
        )
    }
}
