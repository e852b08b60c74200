package app.inject.factories

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemHtmlBlockBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

/**
 * Looks up name before text. When a view is missing, id still holds the ID that failed, so the
 * message names that view.
 */
class HtmlBlockBinder : (RecyclerView.ViewHolder) -> ItemHtmlBlockBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemHtmlBlockBinding = ItemHtmlBlockBinding.bind(viewHolder.itemView)
}
