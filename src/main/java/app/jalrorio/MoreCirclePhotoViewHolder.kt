/*
 * Row holder for the "+N" cell. Its binding comes from a delegate whose lambda binds
 * `ItemMoreCirclePhotoBinding` to the holder's item view.
 */
package app.jalrorio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemMoreCirclePhotoBinding

@Suppress("unused")
internal class MoreCirclePhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemMoreCirclePhotoBinding by ViewBindingDelegate { holder: RecyclerView.ViewHolder -> ItemMoreCirclePhotoBinding.bind(holder.itemView) }
}
