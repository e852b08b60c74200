/*
 * Section adapter for question rows shown as tappable titles, where each tap emits the bound
 * Question on clickFlow. Holders tag their item view with themselves and register this adapter as
 * the click listener. onClick then gets the holder back from the tag and looks up the item by its
 * current binding position.
 */
package cyrilia.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Question
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Section adapter of clickable question items.
 *
 * @property clickFlow Flow to listen for item taps.
 */
class QuestionClickableAdapter : ItemListSection(), View.OnClickListener {
    /**
     * tryEmit never suspends. Taps beyond five pending ones in a burst are dropped, and so is any
     * tap made while nothing is collecting.
     */
    private val clicks = MutableSharedFlow<Question>(extraBufferCapacity = 5)
    val clickFlow: Flow<Question> = FlowConverters.asFlow(clicks.asSharedFlow())

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return QuestionClickableViewHolder(view, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val questionClickableViewHolder = holder as QuestionClickableViewHolder
        val questionClickableItem = item as Question
        questionClickableViewHolder.viewBinding.questionTitle.text = questionClickableItem.question
    }

    override fun getLayoutRes(viewType: Int) = R.layout.item_question_clickable

    override fun onClick(v: View) {
        if (v.tag is QuestionClickableViewHolder) {
            val holder = v.tag as QuestionClickableViewHolder
            // The position is read at tap time, so it matches the adapter's current contents
            // rather than the position at bind time.
            val adapterPosition = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer bound to an item, so the tap is ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // The adapter comes from the holder rather than from this, so the item is read
                // from whichever adapter the holder is bound to.
                val adapter = holder.bindingAdapter as? QuestionClickableAdapter
                if (adapter != null) {
                    val item = adapter.getItemAt(adapterPosition) as Question?
                    if (item != null) adapter.clicks.tryEmit(item)
                }
            }
        }
    }
}
