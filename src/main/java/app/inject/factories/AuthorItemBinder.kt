package app.inject.factories

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemSpecialDetailBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

/**
 * Builds ItemSpecialDetailBinding. All six children are required, and the root must be a
 * ConstraintLayout.
 */
class AuthorItemBinder : (RecyclerView.ViewHolder) -> ItemSpecialDetailBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSpecialDetailBinding = ItemSpecialDetailBinding.bind(viewHolder.itemView)
}
