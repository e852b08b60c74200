package app.itemssearch

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemBriefInfoBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.DashTextView
import com.quarovex.saas.directions.R

/**
 * Binds a holder's itemView to ItemBriefInfoBinding. The root must be a LinearLayout, or the cast
 * throws.
 */
internal class BriefInfoViewBinder : (RecyclerView.ViewHolder) -> ItemBriefInfoBinding {
    override fun invoke(receiver: RecyclerView.ViewHolder): ItemBriefInfoBinding = ItemBriefInfoBinding.bind(receiver.itemView)
}
