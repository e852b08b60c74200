/*
 * Shows advices as cards with round images and reports taps as advice ids. It starts with six null
 * placeholders, which bind as "#..." cards until real advices are submitted through the same diff
 * list. onClick resolves the tapped view through its tag to the holder and then to the bound
 * Advice, and emits that advice's id into clicks, which clickFlow exposes as an event flow.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.DiffItem
import app.items.DiffListSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Advice
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import transform.CircleTransform

class AdvicesSection : DiffListSection(), View.OnClickListener {

    // Placeholder items shown until the real advices are submitted
    init {
        val list = ArrayList<Any?>(6)
        repeat(6) {
            list.add(null)
        }
        submitItems(list as List<DiffItem>, null)
    }

    /**
     * Up to five ids can wait for a slow collector; beyond that, tryEmit returns false and the id
     * is lost.
     */
    private val clicks = MutableSharedFlow<Long>(extraBufferCapacity = 5)
    val clickFlow = FlowConverters.asEventFlow(clicks.asSharedFlow())

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_advice_home
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return AdviceViewHolder(view, this)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as AdviceViewHolder
        val data = item as Advice?

        with(holder.viewBinding) {
            data?.let {
                Glide.with(image)
                    .load(it.imageUrl)
                    .transform(CircleTransform())
                    .into(image)

                // The label shows the advice id through the short name format.
                name.text =
                    root
                        .context
                        .run {
                            String.format(
                                getString(R.string.format_advice_name_short),
                                it.id
                            )
                        }

                // Viewed and unviewed advices get different backgrounds.
                if (it.isViewed) {
                    bgView.setBackgroundResource(R.drawable.bg_advice_viewed)
                } else {
                    bgView.setBackgroundResource(R.drawable.bg_advice)
                }
            }
            ?: run {
                // A null item is one of the initial placeholders.
                name.text = "#..."
                bgView.setBackgroundResource(R.drawable.bg_advice)
            }
        }
    }

    override fun onClick(v: View) {
        if (v.tag is AdviceViewHolder) {
            with(v.tag as AdviceViewHolder) {
                val position = bindingAdapterPosition

                // NO_POSITION means the holder is not currently bound to an adapter position, so
                // the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }

                // Nothing is emitted if the binding adapter is not this section type or if the
                // item at that position is still a placeholder.
                with(bindingAdapter as? AdvicesSection) {
                    this?.let {
                        val items = it.getItemAt(position) as Advice?

                        items?.let {
                            clicks.tryEmit(it.id)
                        }
                    }
                }
            }
        }
    }
}
