/*
 * Builds an `ItemImageBinding` from a view holder's item view by looking up the child with id
 * `R.id.image`. The root view is cast to `ConstraintLayout`, so a layout with a different root
 * type fails with a `ClassCastException`.
 */
package app.itemdetails.lambdas

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemImageBinding

class ImageBindingFactory : Function1<RecyclerView.ViewHolder, ItemImageBinding> {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemImageBinding {
        val rootView: View = viewHolder.itemView
        val id: Int = R.id.image
        // If the child is missing, this throws `NullPointerException` naming the resource id,
        // instead of returning a partial binding.
        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(id)))
        return ItemImageBinding(rootView as ConstraintLayout, imageView)
    }
}
