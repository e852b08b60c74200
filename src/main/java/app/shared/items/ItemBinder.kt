/*
 * Builds the binding for a checkable shared item row from a view holder's existing item view
 * rather than inflating a layout. Each child view is looked up by id under the holder's root. The
 * first id that is missing stops the build with a NullPointerException naming that id's resource.
 * The views that are found go, with the root cast to FrameLayout, into the generated binding
 * constructor in its fixed argument order. The class is a function type, so SharedItemViewHolder
 * can hand an instance to ViewBindingDelegate.
 */
package app.shared.items

import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemCheckableSharedItemBinding

class ItemBinder : (RecyclerView.ViewHolder) -> ItemCheckableSharedItemBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCheckableSharedItemBinding {
        // The item view must already contain every id listed below. Nothing is inflated or created
        // here.
        val viewGroupRoot = viewHolder.itemView

        // Reports the resource name of a view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(viewGroupRoot.resources.getResourceName(id)))

        val addToFavoriteArrow =
            ViewBindings.findChildViewById<AppCompatImageView>(viewGroupRoot, R.id.addToFavoriteArrow) ?: missingView(R.id.addToFavoriteArrow)
        val addToFavoriteText =
            ViewBindings.findChildViewById<MaterialTextView>(viewGroupRoot, R.id.addToFavoriteText) ?: missingView(R.id.addToFavoriteText)
        val checkbox =
            ViewBindings.findChildViewById<CheckedTextView>(viewGroupRoot, R.id.checkbox) ?: missingView(R.id.checkbox)
        val constraintLayout =
            ViewBindings.findChildViewById<ConstraintLayout>(viewGroupRoot, R.id.constraintLayout) ?: missingView(R.id.constraintLayout)
        val dosage =
            ViewBindings.findChildViewById<MaterialTextView>(viewGroupRoot, R.id.dosage) ?: missingView(R.id.dosage)
        val favorite =
            ViewBindings.findChildViewById<AppCompatCheckBox>(viewGroupRoot, R.id.favorite) ?: missingView(R.id.favorite)
        val image = ViewBindings.findChildViewById<ShapeableImageView>(viewGroupRoot, R.id.image) ?: missingView(R.id.image)
        val manufacturer =
            ViewBindings.findChildViewById<MaterialTextView>(viewGroupRoot, R.id.manufacturer) ?: missingView(R.id.manufacturer)
        val name = ViewBindings.findChildViewById<MaterialTextView>(viewGroupRoot, R.id.name) ?: missingView(R.id.name)
        // The local is named packagingBarrier, but the layout id it looks up is packageBarrier.
        val packagingBarrier =
            ViewBindings.findChildViewById<Barrier>(viewGroupRoot, R.id.packageBarrier) ?: missingView(R.id.packageBarrier)
        val packaging =
            ViewBindings.findChildViewById<MaterialTextView>(viewGroupRoot, R.id.packaging) ?: missingView(R.id.packaging)
        val price = ViewBindings.findChildViewById<MaterialTextView>(viewGroupRoot, R.id.price) ?: missingView(R.id.price)
        // This view is looked up under the shopper id. SharedItemViewHolder reads it back as
        // binding.shopper.
        val shopperView =
            ViewBindings.findChildViewById<ShopperView>(viewGroupRoot, R.id.shopper) ?: missingView(R.id.shopper)
        val stickers =
            ViewBindings.findChildViewById<RecyclerView>(viewGroupRoot, R.id.stickers) ?: missingView(R.id.stickers)
        val storeQuantity =
            ViewBindings.findChildViewById<MaterialTextView>(viewGroupRoot, R.id.storeQuantity) ?: missingView(R.id.storeQuantity)
        val warningsRv =
            ViewBindings.findChildViewById<RecyclerView>(viewGroupRoot, R.id.warningsRV) ?: missingView(R.id.warningsRV)

        // The argument order must match the constructor's parameter order. Seven arguments are
        // MaterialTextView and two are RecyclerView, so swapping two of them would still compile
        // but wire the wrong views. If the root is not a FrameLayout, the cast throws
        // ClassCastException.
        return ItemCheckableSharedItemBinding(
            viewGroupRoot as FrameLayout,
            addToFavoriteArrow,
            addToFavoriteText,
            checkbox,
            constraintLayout,
            dosage,
            favorite,
            image,
            manufacturer,
            name,
            packagingBarrier,
            packaging,
            price,
            shopperView,
            stickers,
            storeQuantity,
            warningsRv
        )
    }
}
