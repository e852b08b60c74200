/*
 * Creates the view binding for a circle-photo row by binding the layout to the holder's existing
 * item view.
 */
package app.jalrorio

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemCirclePhotoBinding

@Suppress("unused")
internal class CirclePhotoBindingFactory : (RecyclerView.ViewHolder) -> ItemCirclePhotoBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCirclePhotoBinding {
        return ItemCirclePhotoBinding.bind(viewHolder.itemView)
    }

}
