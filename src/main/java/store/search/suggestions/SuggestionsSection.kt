/*
 * Shows store search suggestions as a list section and turns row clicks into a stream of picked
 * suggestions. Each holder registers the section as its click listener. onClick maps the clicked
 * view, through its tag, to a holder and adapter position, then emits that item on clickEvents.
 * bindItem sets the row text and loads the suggestion image into the row with Glide.
 */
package store.search.suggestions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.common.FlowConverters
import app.items.DiffItem
import app.items.ItemListSection
import app.myreviews.DrawableTarget
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.StoreSearchSuggest
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SuggestionsSection : ItemListSection(), View.OnClickListener {
    /**
     * With no collector, emitted clicks are lost. If collectors lag, five pending clicks fill the
     * buffer, and tryEmit drops the sixth.
     */
    private val clickEventsFlow = MutableSharedFlow<StoreSearchSuggest>(extraBufferCapacity = 5)
    val clickEvents: Flow<StoreSearchSuggest> = FlowConverters.asCommonFlow(clickEventsFlow.asSharedFlow())

    override fun getLayoutRes(viewType: Int) = R.layout.item_store_search_suggest

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
       return SuggestionViewHolder(view, this)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, data: DiffItem, position: Int, payloads: List<Any>) {
        val suggestHolder = viewHolder as SuggestionViewHolder
        val searchSuggest = data as StoreSearchSuggest
        val viewBinding = suggestHolder.viewBinding

        with(viewBinding) {
            secondTextView.text = searchSuggest.text
            // The image goes into a 24dp by 24dp DrawableTarget bound to this holder.
            Glide.with(secondTextView)
                .load(searchSuggest.imageUrl)
                .into(
                    DrawableTarget(
                        suggestHolder,
                        DimensionUtils.dpToPx(24),
                        DimensionUtils.dpToPx(24),
                        1
                    )
                )
        }
    }

    override fun onClick(v: View) {
        val stuff = v.tag
        if (stuff is SuggestionViewHolder) {
            val holder = stuff
            val adapterPosition: Int = holder.bindingAdapterPosition
            // NO_POSITION is ignored, since a row that is being removed or awaiting layout has no
            // item to report.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // The item and the flow come from the holder's bound adapter, not necessarily this
                // instance.
                val adapter = holder.bindingAdapter as? SuggestionsSection?
                if (adapter != null) {
                    val searchSuggest = adapter.getItemAt(adapterPosition) as StoreSearchSuggest?
                    if (searchSuggest != null) {
                        adapter.clickEventsFlow.tryEmit(searchSuggest)
                    }
                }
            }
        }
    }
}
