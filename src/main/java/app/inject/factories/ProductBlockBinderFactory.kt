package app.inject.factories

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemProductBlockBinding
import com.google.android.material.card.MaterialCardView
import com.quarovex.saas.directions.R

/**
 * Looks up the list before the name, and id keeps the ID of the lookup that failed for the error
 * message. The root must be a MaterialCardView.
 */
class ProductBlockBinder : (RecyclerView.ViewHolder) -> ItemProductBlockBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemProductBlockBinding = ItemProductBlockBinding.bind(viewHolder.itemView)
}
