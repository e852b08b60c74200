/*
 * Fills the special-detail header from a SpecialDetailed and hands favorite taps to
 * HeadSectionAdapter. The holder puts itself into the toggle's tag, which is how the adapter's
 * onClick finds it. bind always updates the favorite state first. It then stops if payloads are
 * present; otherwise it goes on to the name, image, author photo and author text.
 */
package app.inject.factories

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import garvifen.ImageLoadListener
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarovex.data.valueobject.SpecialDetailed
import com.quarovex.saas.directions.R

class HeadSectionViewHolder(
    itemView: View,
    listener: HeadSectionAdapter
) : RecyclerView.ViewHolder(itemView),
    BindableHolder {
    /**
     * The views are resolved by the supplied binder through ViewBindingDelegate.
     */
    val viewBinding by ViewBindingDelegate(AuthorItemBinder())
    fun bind(data: SpecialDetailed, payloads: List<Any>?) {
        with(viewBinding) {
            favorite.isChecked = data.isFavorite
            // The description is read from isChecked just set above, so the spoken text always
            // matches the toggle.
            favorite.contentDescription = root.context.getString(
                if (favorite.isChecked) R.string.accessibility_favorite_special
                else R.string.accessibility_not_favorite_special
            )
            // a payload update only refreshes the favorite state
            if (!payloads.isNullOrEmpty()) return

            // The image ratio falls back to 1.618 when detailImageRatio is null. A ratio of 1.5
            // becomes the string "1.5", which is a form dimensionRatio accepts.
            name.text = data.name
            (image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                data.detailImageRatio?.toString() ?: 1.618.toString()
            // takeIf turns an empty string into null, so both a null and an empty URL reach the
            // run branch and hide the image.
            data.detailImageUrl.takeIf { !it.isNullOrEmpty() }?.let {
                image.visibility = View.VISIBLE
                Glide.with(image.context)
                    .load(it)
                    .apply(RequestOptions().centerCrop())
                    .into(image)
            } ?: run { image.visibility = View.GONE }

            authorPhoto.visibility =
                if (data.authorPhotoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            Glide.with(authorPhoto.context)
                .load(data.authorPhotoUrl)
                .listener(ImageLoadListener(viewBinding, 2))
                .circleCrop()
                .into(authorPhoto)
            // The author row is shown only when both the photo URL and buildAuthorInfo are
            // non-empty. buildAuthorInfo is called again below for the description text.
            author.visibility =
                if (!data.authorPhotoUrl.isNullOrEmpty() && !data.buildAuthorInfo()
                        .isNullOrEmpty()
                ) View.VISIBLE
                else View.GONE

            authorDescription.setTextOrHide(data.buildAuthorInfo())
        }
    }

    /**
     * Setting the tag to this holder is what lets HeadSectionAdapter.onClick identify and rebind
     * the tapped row.
     */
    init {
        viewBinding.favorite.setOnClickListener(listener)
        viewBinding.favorite.tag = this
    }
}
