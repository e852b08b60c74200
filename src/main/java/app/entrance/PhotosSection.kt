/*
 * A list section that shows at most four photo URLs and turns taps on them into (ImageView, url)
 * events on clicks. submitItems records how many URLs lie beyond the fourth, and bindItem shows
 * that number as "+N" when its itemCount argument is 3. For example, seven URLs give extraCount 3
 * and four submitted items, with the label "+3"; four URLs give null and no label.
 */
package app.entrance

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.ObjectListSection
import com.bumptech.glide.Glide
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PhotosSection : ObjectListSection(), View.OnClickListener {

    /**
     * Five buffer slots, no replay: a new collector gets no earlier tap.
     */
    private val clickEvents = MutableSharedFlow<Pair<ImageView, String?>>(extraBufferCapacity = 5)
    val clicks: Flow<Pair<ImageView, String?>> = FlowConverters.convert(clickEvents.asSharedFlow())

    private var extraCount: Int? = null

    override fun onClick(v: View) {
        val data = v.getTag(R.id.imageTag)
        if (data is PhotoViewHolder) {
            val position = data.bindingAdapterPosition
            // NO_POSITION means the holder is no longer tied to an adapter position, so the tap is
            // ignored.
            if (position != RecyclerView.NO_POSITION) {
                val url = getItemAt(position)
                val event = Pair(v as ImageView, url as String?)
                // tryEmit never suspends; it returns false and drops the tap when a collector is
                // slow and all five buffer slots are full.
                clickEvents.tryEmit(event)
            }
        }
    }

    override fun getLayoutRes(viewType: Int) = R.layout.item_photo

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        PhotoViewHolder(view, this)

    override fun submitItems(items: List<Any>?, onComplete: (() -> Any?)?) {
        extraCount = items?.size?.takeIf { it > 4 }?.minus(4)
        super.submitItems(items?.take(4), onComplete)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any,
        itemCount: Int,
        payloads: MutableList<Any>,
    ) {
        val viewHolder = holder as PhotoViewHolder
        val itemImage = item as String

        val extraCount = extraCount?.takeIf { itemCount == 3 }
        val glide = Glide.with(viewHolder.viewBinding.image)
        glide.load(itemImage).centerCrop().into(viewHolder.viewBinding.image)

        // A null extraCount clears the text, so a reused holder does not keep an earlier "+N"
        // label.
        viewHolder.viewBinding.text.text = extraCount?.let {
            "+".plus(it)
        }
    }
}
