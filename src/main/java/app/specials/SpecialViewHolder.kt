/*
 * Card holder for one special that fills name, description, image and favourite toggle. The card
 * and the toggle are tagged with the holder and send clicks to the adapter, which reads the tag
 * back. A bind with payloads refreshes only the toggle; a full bind also sets accessibility
 * delegates, width and content.
 */
package app.specials

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils.dp
import app.common.DimensionUtils.screenWidth
import app.delegate.ViewBindingDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarovex.data.valueobject.Special
import com.quarovex.saas.directions.R

class SpecialViewHolder(
    itemView: View,
    private val wideLayout: Boolean,
    listener: SpecialsAdapter
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate(SpecialItemViewBinder())

    init {
        with(itemView) {
            // The adapter's onClick casts this tag back to the holder and ignores the click
            // without it.
            tag = this@SpecialViewHolder
            setOnClickListener(listener)
        }

        with(viewBinding) {
            favorite.setOnClickListener(listener)
            favorite.tag = this@SpecialViewHolder
            if (wideLayout)
                description.minLines = 3
        }
    }

    fun bind(
        special: Special?,
        payloads: List<Any>?,
        itemCount: Int
    ) = with(viewBinding) {
        // A null special shows as not favourite.
        favorite.isChecked = special?.isFavorite ?: false
        favorite.contentDescription = root.context.getString(
            if (favorite.isChecked) R.string.accessibility_favorite_special else R.string.accessibility_not_favorite_special
        )

        if (!payloads.isNullOrEmpty()) {
            // обновляем только избранное, больше ничего не нужно
            return@with
        }

        root.contentDescription = special?.describe(root.context)
        // Delegates are installed only on full binds; the toggle's delegate reads isChecked
        // whenever node info is built, so its label stays right after payload binds.
        ViewCompat.setAccessibilityDelegate(root, BaseBlockAdapter(viewBinding))
        ViewCompat.setAccessibilityDelegate(
            viewBinding.favorite,
            FavoriteAccessibilityDelegate(viewBinding)
        )

        // изменение ширины карточки при помощи layoutParams
        if (wideLayout && itemCount != 1) {
            // Example: wideLayout true with three items gives screenWidth(context) - dp(48); a
            // single item or a narrow layout falls to MATCH_PARENT.
            itemView.layoutParams.width =
                screenWidth(itemView.context) - dp(56 - 8)
        } else {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        name.text = special?.name

        // A null or empty previewDescr removes the view from layout with GONE.
        if (!special?.previewDescr.isNullOrEmpty()) {
            description.visibility = View.VISIBLE
            description.text = special?.previewDescr
        } else
            description.visibility = View.GONE

        val uri = special?.previewImageUrl
        Glide.with(image)
            .load(uri)
            .apply(RequestOptions().fitCenter())
            .into(image)

    }
}
