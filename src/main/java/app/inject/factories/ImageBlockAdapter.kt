/*
 * Section for one SpecialBlock that shows an optional caption and an image. Each holder routes
 * taps on its image back to this adapter. onClick then publishes the tapped ImageView together
 * with a one-element URL list on clickEvents. bindItem hides the caption when the name is empty.
 * It sizes the image by the block's ratio, defaulting to 1.618, and either loads the URL with
 * Glide or hides the image.
 */
package app.inject.factories

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarovex.data.valueobject.SpecialBlock
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ImageBlockAdapter(block: SpecialBlock) : BaseSpecialBlockAdapter(block),
    View.OnClickListener {
    /**
     * Each event pairs the tapped view with a list of URLs; this adapter always sends exactly one.
     * Five extra buffer slots let tryEmit succeed without suspending.
     */
    val clickEvents = MutableSharedFlow<Pair<ImageView, List<String>>>(extraBufferCapacity = 5)
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_image_block
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return ImageBlockViewHolder(view, this)
    }

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?,
    ) {
        val holder = viewHolder as ImageBlockViewHolder
        val block = item as SpecialBlock?
        if (block != null) {
            with(holder.viewBinding) {
                // A null or empty name hides the caption; the text is still assigned, so a
                // recycled row never keeps an old caption.
                name.visibility = if (block.name.isNullOrEmpty()) View.GONE else View.VISIBLE
                name.text = block.name
                (image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    block.value.ratio?.toString() ?: 1.618.toString()
                val url = block.value.url
                // Both null and empty URLs hide the image instead of starting a Glide request.
                if (url.isNullOrEmpty().not()) {
                    image.visibility = View.VISIBLE
                    Glide.with(image.context)
                        .load(url)
                        .apply(RequestOptions().centerCrop())
                        .into(image)
                } else {
                    image.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Clicks are ignored when the view is not tagged with an ImageBlockViewHolder, or when that
     * holder has no adapter position, as during removal. The URL comes from item rather than from
     * the holder. A null block, value or url emits nothing, but an empty url is still emitted.
     */
    override fun onClick(v: View) {
        if (v.tag is ImageBlockViewHolder &&
            (v.tag as ImageBlockViewHolder).bindingAdapterPosition != RecyclerView.NO_POSITION
        )
            (item as SpecialBlock?)?.value?.url?.let {
                // The view is cast to ImageView because the holder registers this listener only on
                // its image.
                clickEvents.tryEmit(Pair(v as ImageView, listOf(it)))
            }
    }
}
