/*
 * Binds the search row through QuestionItemBinder. It then tags the row, the speech button and the
 * search view with this holder and makes the adapter their click listener, so onClick can find the
 * holder from any of them. The search view's text is set once here, not on each bind.
 */
package cyrilia.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.directions.R
import databinding.ItemSearchQuestionBinding
import app.delegate.ViewBindingDelegate

class SearchQuestionViewHolder(itemView: View, listener: SearchQuestionSectionAdapter) :
    RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemSearchQuestionBinding by ViewBindingDelegate(QuestionItemBinder())

    init {
        itemView.tag = this
        itemView.setOnClickListener(listener)
        viewBinding.content.speechButton.tag = this
        viewBinding.content.speechButton.setOnClickListener(listener)
        viewBinding.content.searchView.text = viewBinding.root.context.getString(R.string.hint_search_items_in_catalog)
        viewBinding.content.searchView.tag = this
        viewBinding.content.searchView.setOnClickListener(listener)
    }
}
