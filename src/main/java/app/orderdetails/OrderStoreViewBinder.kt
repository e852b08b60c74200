/*
 * Builds the view binding for an order-store row in the list. It first looks up each view it
 * expects by id, in the row and inside the included store block, and throws as soon as one is
 * missing. It then binds the included block with StoreInfoBinding and the whole row with
 * ItemOrderStoreBinding, and returns only the row binding. OrderStoreViewHolder passes an instance
 * to ViewBindingDelegate as the factory for its viewBinding, so these checks run against that
 * holder's itemView.
 */
package app.orderdetails

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import app.databinding.ItemOrderStoreBinding
import com.quarovex.saas.ma.databinding.StoreInfoBinding

class OrderStoreViewBinder : (RecyclerView.ViewHolder) -> ItemOrderStoreBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderStoreBinding {
        viewHolder.itemView.apply {
            // Views that must exist in the layout but are not kept in the bindings
            this.requireChild<MaterialTextView>(R.id.header)
            // Every later lookup starts from includedStore, so each search covers only that
            // block's subtree. A view with the same id elsewhere in the row would not satisfy it.
            val includedStore = this.requireChild<View>(R.id.includedStore)
            val accessibility = includedStore.requireChild<ImageView>(R.id.accessibility)
            val address = includedStore.requireChild<MaterialTextView>(R.id.address)
            includedStore.requireChild<Barrier>(R.id.barrier)
            val brand = includedStore.requireChild<MaterialTextView>(R.id.brand)
            includedStore.requireChild<LinearLayout>(R.id.brandContainer)
            val brandIcon = includedStore.requireChild<ShapeableImageView>(R.id.brandIcon)
            val buildTime = includedStore.requireChild<MaterialTextView>(R.id.buildTime)
            val distance = includedStore.requireChild<MaterialTextView>(R.id.distance)
            val entrance = includedStore.requireChild<AppCompatImageView>(R.id.entrance)
            includedStore.requireChild<ConstraintLayout>(R.id.infoContainer)
            includedStore.requireChild<Flow>(R.id.infoFlow)
            val isAccessible = includedStore.requireChild<ImageView>(R.id.isAccessible)
            val isCashless = includedStore.requireChild<MaterialTextView>(R.id.isCashless)
            val mapSnippet = includedStore.requireChild<AppCompatImageView>(R.id.mapSnippet)
            val metro = includedStore.requireChild<MaterialTextView>(R.id.metro)
            val paymentType = includedStore.requireChild<MaterialTextView>(R.id.paymentType)
            val paymentTypeHeader = includedStore.requireChild<MaterialTextView>(R.id.paymentTypeHeader)
            val readyDate = includedStore.requireChild<MaterialTextView>(R.id.readyDate)
            val readyDateHeader = includedStore.requireChild<MaterialTextView>(R.id.readyDateHeader)
            val route = includedStore.requireChild<AppCompatImageView>(R.id.route)
            val schedule = includedStore.requireChild<MaterialTextView>(R.id.schedule)
            val scheduleText = includedStore.requireChild<MaterialTextView>(R.id.scheduleText)
            val warningsRecyclerView = includedStore.requireChild<RecyclerView>(R.id.warningsRecyclerView)
            // The generated bind runs its own checks of the store block's views against
            // includedStore. Its result is kept only locally and is not part of the returned
            // value.
            val store = StoreInfoBinding.bind(includedStore)
            val track = this.requireChild<MaterialCardView>(R.id.track)
            val trackContainer = this.requireChild<LinearLayout>(R.id.trackContainer)
            val trackInfo = this.requireChild<MaterialTextView>(R.id.trackInfo)
            // Inside apply, this is itemView, so the returned binding covers the whole row.
            // Because apply is inline, this return exits invoke directly.
            return ItemOrderStoreBinding.bind(this)
        }
    }

    /**
     * Uses ViewBindings.findChildViewById, which searches the given view's subtree and yields null
     * when no view has that id. That null becomes a NullPointerException whose message holds the
     * full resource name from getResourceName, which tells you which id the layout lacks.
     */
    private fun <T : View> View.requireChild(@IdRes id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

}
