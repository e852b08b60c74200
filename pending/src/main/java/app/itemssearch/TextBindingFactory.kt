package app.itemssearch

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoTextViewsAltBinding

/**
 * Binds to the holder's existing item view, which must contain that layout's views.
 */
class TextBindingFactory : (RecyclerView.ViewHolder) -> TwoTextViewsAltBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): TwoTextViewsAltBinding {
        return TwoTextViewsAltBinding.bind(holder.itemView)
    }

}
