package app.shared.items

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemSharedSelectAllBinding

/**
 * Builds the select-all binding by hand. The row's root must be a LinearLayout, or the cast at the
 * return throws.
 */
class SelectAllBinder : (RecyclerView.ViewHolder) -> ItemSharedSelectAllBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSharedSelectAllBinding = ItemSharedSelectAllBinding.bind(viewHolder.itemView)
}
