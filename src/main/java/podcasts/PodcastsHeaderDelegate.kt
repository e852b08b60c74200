/*
 * Section that renders the podcasts header from a PodcastsPrompt. On a full bind it sets the title
 * and description, sizes the image by its ratio, and either loads the image with Glide or hides it
 * when there is no URL.
 */
package podcasts

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.PodcastsPrompt
import com.quarovex.saas.directions.R
import app.items.AbstractSection
import app.ui.setTextOrHide

class PodcastsHeaderDelegate : AbstractSection() {
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_podcasts_header
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return PodcastsHeaderViewHolder(view)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        item as PodcastsPrompt?
        holder as PodcastsHeaderViewHolder
        // Binds that carry payloads leave the header untouched.
        if (payloads.isNullOrEmpty()) {
            with(holder.viewBinding) {
                title.text = item?.title
                description.setTextOrHide(item?.getText())
                (image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    (item?.imageRatio.takeIf { compareValues(it, 0.0) > 0 } ?: 1.618).toString()
                val imageUrl = item?.imageUrl
                // The ratio set just above falls back to 1.618 when imageRatio is null, zero or
                // negative; for example, 0.75 gives "0.75". A null URL and an empty URL both hide
                // the image.
                if (imageUrl.isNullOrEmpty()) {
                    image.visibility = View.GONE
                } else {
                    image.visibility = View.VISIBLE
                    Glide.with(image.context).load(imageUrl).centerCrop().into(image)
                }
            }
        }
    }
}
