/*
 * Builds the item_auth binding for a view holder. The holder's itemView must itself be a
 * ShapeableImageView, or the cast throws ClassCastException.
 */
package app.signin2

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.quarovex.saas.ma.databinding.ItemAuthBinding

class AuthItemBindingFactory : (RecyclerView.ViewHolder) -> ItemAuthBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemAuthBinding {
        val view = viewHolder.itemView
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val shapeableImageView = view as ShapeableImageView
        return ItemAuthBinding.bind(shapeableImageView)
    }

}
