/*
 * Row holder for a circle photo. It exposes the row's binding through a delegate backed by
 * `CirclePhotoBindingFactory`.
 */
package app.jalrorio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemCirclePhotoBinding

@Suppress("unused")
internal class CirclePhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemCirclePhotoBinding by ViewBindingDelegate(
        CirclePhotoBindingFactory()
    )
}
