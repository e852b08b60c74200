/*
 * Shows paged features as grid cards and turns taps into a stream of feature ids. Each holder gets
 * this adapter as its click listener. onClick reads the holder back from the view's tag, looks up
 * the item at its current position and emits that item's id to clickFlow, which the screen
 * collects to navigate.
 */
package app.navigation2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.PagingSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Feature
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FeaturesAdapter : PagingSection(), View.OnClickListener {
    /**
     * Five buffer slots, no replay: a new collector gets no earlier id.
     */
    private val clickEvents = MutableSharedFlow<Long>(extraBufferCapacity = 5)
    val clickFlow = clickEvents.asSharedFlow()

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>) {
        val holder = viewHolder as FeatureViewHolder
        val feature = item as Feature?
        if (feature != null) {
            val binding = holder.viewBinding

            val tint = binding.tint
            val image = binding.image

            // Viewed features get a different background on the tint view than features not yet
            // viewed.
            val res = if (feature.isViewed) {
                R.drawable.bg_feature_viewed
            } else {
                R.drawable.bg_feature_not_viewed
            }

            tint.setBackgroundResource(res)

            binding.title.text = feature.title
            binding.subtitle.text = feature.subtitle
            Glide.with(image).load(feature.imageUrl).into(image)
        }
    }

    override fun onClick(v: View) {
        if (v.tag is FeatureViewHolder) {
            val viewHolder = v.tag as FeatureViewHolder
            // RecyclerView reports NO_POSITION while the item is being removed or a layout change
            // is pending, and the click is then ignored.
            val pos = viewHolder.bindingAdapterPosition

            if (pos != RecyclerView.NO_POSITION) {
                val adapter = viewHolder.bindingAdapter as? FeaturesAdapter ?: return
                val item = adapter.getItemAt(pos) as Feature?
                if (item != null) {
                    // If a collector is present and all five buffer slots are full, tryEmit
                    // returns false and this id is dropped rather than waiting.
                    adapter.clickEvents.tryEmit(item.id)
                }
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return FeatureViewHolder(view, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_feature
    }
}
