/*
 * Hosts a nested list of query chips inside one row of an outer list. Each holder creates its own
 * ColorSuggestAdapter, wired to the click flow it is given, and lays the chips out in centered,
 * wrapping rows with a Flexbox layout manager.
 */
package app.itemssearch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quarovex.saas.ma.databinding.ItemSearchQueriesBinding
import kotlinx.coroutines.flow.MutableSharedFlow

class SearchQueriesViewHolder(itemView: View, searchSearchQueryClick: MutableSharedFlow<Any>) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate { holder: RecyclerView.ViewHolder -> ItemSearchQueriesBinding.bind(holder.itemView) }

    val queriesAdapter = ColorSuggestAdapter(searchSearchQueryClick)

    init {
        viewBinding.queriesRecyclerView.apply {
            layoutManager = FlexboxLayoutManager(viewBinding.root.context).apply {
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.CENTER
                justifyContent = JustifyContent.CENTER
            }
            // With no item animator, replacing the chips shows no change animations. Nested
            // scrolling is off so that the inner list does not take scroll gestures from the outer
            // list.
            itemAnimator = null
            isNestedScrollingEnabled = false
            adapter = queriesAdapter
        }
    }

}
