/*
 * Builds an OrderItemBinding for a view holder's item view after checking that every view the
 * binding needs is present. It looks up fourteen child views by ID in a fixed order. The first one
 * that is missing throws a NullPointerException naming that view's resource. Only when all
 * fourteen are found does it bind the root. The root itself is cast to MaterialCardView, so a
 * different root type fails with a ClassCastException.
 */
package app.orderid

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.OrderItemBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.DashTextView
import com.quarovex.core.ui.widget.HalfCircleView
import com.quarovex.saas.directions.R

/**
 * Being a function type, an instance can be passed wherever a view-holder-to-binding function is
 * expected.
 */
class OrderItemBindingFactory : (@ParameterName(name = "viewHolder") RecyclerView.ViewHolder) -> OrderItemBinding {

    /**
     * The result depends only on the holder's itemView; the holder's other state is not read.
     */
    override fun invoke(viewHolder: RecyclerView.ViewHolder): OrderItemBinding {
        // Every path through this block either returns the binding from invoke or throws.
        val binding = viewHolder.itemView.let {
            // The arrow is checked first, so the root cast below runs only for item views that
            // contain it.
            val arrow = ViewBindings.findChildViewById<ShapeableImageView>(it, R.id.arrow)
            if (arrow != null) {
                // If the root is not a MaterialCardView, the cast throws ClassCastException here
                // instead of a missing-view error.
                val root = it as MaterialCardView
                val circleItemsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(it, R.id.circleItemsRecyclerView)
                if (circleItemsRecyclerView != null) {
                    val container = ViewBindings.findChildViewById<ConstraintLayout>(it, R.id.container)
                    if (container != null) {
                        val createdAt = ViewBindings.findChildViewById<MaterialTextView>(it, R.id.createdAt)
                        if (createdAt != null) {
                            val halfCircle = ViewBindings.findChildViewById<HalfCircleView>(it, R.id.halfCircle)
                            if (halfCircle != null) {
                                val info = ViewBindings.findChildViewById<MaterialTextView>(it, R.id.info)
                                if (info != null) {
                                    val itemsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(it, R.id.itemsRecyclerView)
                                    if (itemsRecyclerView != null) {
                                        // This ID is the one OrderItemClickDispatcher routes to
                                        // selectFlow.
                                        val ivZoomIn = ViewBindings.findChildViewById<ImageView>(it, R.id.ivZoomIn)
                                        if (ivZoomIn != null) {
                                            val tvOrderCost = ViewBindings.findChildViewById<MaterialTextView>(it, R.id.tvOrderCost)
                                            if (tvOrderCost != null) {
                                                val tvOrderId = ViewBindings.findChildViewById<MaterialTextView>(it, R.id.tvOrderId)
                                                if (tvOrderId != null) {
                                                    val tvOrderStatus = ViewBindings.findChildViewById<AppCompatTextView>(it, R.id.tvOrderStatus)
                                                    if (tvOrderStatus != null) {
                                                        // This ID is the one OrderItemClickDispatcher uses
                                                        // to toggle an order's expanded items.
                                                        val tvQuantity = ViewBindings.findChildViewById<DashTextView>(it, R.id.tvQuantity)
                                                        if (tvQuantity != null) {
                                                            val tvStoreAddress = ViewBindings.findChildViewById<MaterialTextView>(it, R.id.tvStoreAddress)
                                                            if (tvStoreAddress != null) {
                                                                val tvStoreBrand = ViewBindings.findChildViewById<MaterialTextView>(it, R.id.tvStoreBrand)
                                                                if (tvStoreBrand != null) {
                                                                    // The views found above are not passed on;
                                                                    // OrderItemBinding.bind receives only the root.
                                                                    return OrderItemBinding.bind(root)
                                                                }
                                                                // getResourceName returns the full
                                                                // package:type/entry name, so the message names the
                                                                // exact missing ID. If the ID has no resource, it
                                                                // throws Resources.NotFoundException instead.
                                                                val resourceName = it.getResources().getResourceName(R.id.tvStoreBrand)
                                                                throw NullPointerException("Missing required view with ID: " + resourceName)
                                                            }
                                                            val resourceName2 = it.getResources().getResourceName(R.id.tvStoreAddress)
                                                            throw NullPointerException("Missing required view with ID: " + resourceName2)
                                                        }
                                                        val resourceName3 = it.getResources().getResourceName(R.id.tvQuantity)
                                                        throw NullPointerException("Missing required view with ID: " + resourceName3)
                                                    }
                                                    val resourceName4 = it.getResources().getResourceName(R.id.tvOrderStatus)
                                                    throw NullPointerException("Missing required view with ID: " + resourceName4)
                                                }
                                                // If only tvOrderId is missing, the first nine
                                                // lookups pass, from arrow through tvOrderCost, and
                                                // this message names tvOrderId.
                                                val resourceName5 = it.getResources().getResourceName(R.id.tvOrderId)
                                                throw NullPointerException("Missing required view with ID: " + resourceName5)
                                            }
                                            val resourceName6 = it.getResources().getResourceName(R.id.tvOrderCost)
                                            throw NullPointerException("Missing required view with ID: " + resourceName6)
                                        }
                                        val resourceName7 = it.getResources().getResourceName(R.id.ivZoomIn)
                                        throw NullPointerException("Missing required view with ID: " + resourceName7)
                                    }
                                    val resourceName8 = it.getResources().getResourceName(R.id.itemsRecyclerView)
                                    throw NullPointerException("Missing required view with ID: " + resourceName8)
                                }
                                val resourceName9 = it.getResources().getResourceName(R.id.info)
                                throw NullPointerException("Missing required view with ID: " + resourceName9)
                            }
                            val resourceName10 = it.getResources().getResourceName(R.id.halfCircle)
                            throw NullPointerException("Missing required view with ID: " + resourceName10)
                        }
                        val resourceName11 = it.getResources().getResourceName(R.id.createdAt)
                        throw NullPointerException("Missing required view with ID: " + resourceName11)
                    }
                    val resourceName12 = it.getResources().getResourceName(R.id.container)
                    throw NullPointerException("Missing required view with ID: " + resourceName12)
                }
                val resourceName13 = it.getResources().getResourceName(R.id.circleItemsRecyclerView)
                throw NullPointerException("Missing required view with ID: " + resourceName13)
            }
            // Because the checks run from the outermost level inward, only the first missing view
            // is reported. An item view without the arrow reports arrow even if later views are
            // also absent.
            val resourceName14 = it.getResources().getResourceName(R.id.arrow)
            throw NullPointerException("Missing required view with ID: " + resourceName14)
        }
        return binding
    }
}
