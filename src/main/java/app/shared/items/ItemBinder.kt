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

/**
 * Builds the item row binding by hand from the holder's itemView. That view must be a FrameLayout,
 * or the cast in the return throws ClassCastException.
 */
class ItemBinder : (RecyclerView.ViewHolder) -> ItemCheckableSharedItemBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCheckableSharedItemBinding = ItemCheckableSharedItemBinding.bind(viewHolder.itemView)
}
