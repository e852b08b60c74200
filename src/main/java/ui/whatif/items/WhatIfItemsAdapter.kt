/*
 * Shows a two-level list of WhatIf sections as headers and their topics as children, built on
 * CatalogListAdapterHolder. The adapter also acts as the click listener for its holders. A topic
 * tap is turned back into its WhatIfTopic and emitted on topicClicks, which collectWhatIfState
 * forwards to openTopic.
 */
package ui.whatif.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nestable.BaseViewHolder
import nestable.CatalogListAdapterHolder
import nestable.ChildItem
import nestable.HeaderViewHolderBase
import com.quarovex.data.valueobject.WhatIfSection
import com.quarovex.data.valueobject.WhatIfTopic
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class WhatIfItemsAdapter : CatalogListAdapterHolder(), View.OnClickListener {
    /**
     * Has no replay and a buffer of five, so tryEmit drops a tap when nobody collects or when the
     * buffer is full.
     */
    val topicClicks = MutableSharedFlow<WhatIfTopic>(extraBufferCapacity = 5)

    fun submitList(list: List<WhatIfSection>?) = submitItems(list, null)

    override fun getHeaderLayoutRes(): Int = R.layout.item_what_if_section

    override fun getChildLayoutRes(): Int = R.layout.item_what_if_topic

    override fun createHeaderViewHolder(view: View): HeaderViewHolderBase {
        return WhatIfSectionViewHolder(view, this)
    }

    override fun createChildViewHolder(view: View): BaseViewHolder {
        return WhatIfTopicViewHolder(view, this)
    }

    override fun bindHeader(holder: HeaderViewHolderBase, item: Any, payloads: List<Any>) {
        // Any item that is not a WhatIfSection, or any holder of another type, throws
        // ClassCastException here; bindChild has the same rule for WhatIfTopic.
        val data = item as WhatIfSection
        with(holder as WhatIfSectionViewHolder) {
            viewBinding.secondText.text = data.title
        }
    }

    override fun bindChild(holder: BaseViewHolder, item: Any, position: Int, payloads: List<Any>) {
        val data = item as WhatIfTopic
        with(holder as WhatIfTopicViewHolder) {
            viewBinding.topic.text = data.name
        }
    }

    override fun onClick(v: View) {
        when {
            v.tag is WhatIfSectionViewHolder -> {
                val parentHolder = v.tag as WhatIfSectionViewHolder
                parentHolder.bindingAdapterPosition
            }
            v.tag is WhatIfTopicViewHolder -> {
                val childHolder = v.tag as WhatIfTopicViewHolder
                val position = childHolder.bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION while the holder has no bound position,
                // such as during removal, and such taps are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    // Reads the adapter the holder is actually bound to, and returns silently if
                    // that adapter or its item at this position is missing.
                    val parent = childHolder.bindingAdapter as? WhatIfItemsAdapter ?: return
                    val item = parent.getItemAt(position) ?: return
                    // getItemAt yields a ChildItem wrapper whose value is cast to the WhatIfTopic
                    // that is emitted.
                    parent.topicClicks.tryEmit((item as ChildItem<*>).value as WhatIfTopic)
                }
            }
        }
    }
}
