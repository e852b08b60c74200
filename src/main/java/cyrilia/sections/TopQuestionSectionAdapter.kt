package cyrilia.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Question
import com.quarovex.saas.directions.R
import app.common.FlowConverters
import app.items.DiffItem
import app.items.ItemListSection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.ui.setUnderlinedText

class TopQuestionSectionAdapter: ItemListSection(), View.OnClickListener {

	/**
	 * Five buffer slots, no replay: late collectors get no earlier click. tryEmit drops a click rather
	 * than suspend when the buffer is full.
	 */
	private val topClicks = MutableSharedFlow<Question>(extraBufferCapacity = 5)
	val topClickFlow = FlowConverters.toFlow(topClicks.asSharedFlow())

	override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
		val viewHolder = holder as TopQuestionViewHolder
		// This cast throws unless the section holds Question items.
		val question = item as Question
		viewHolder.viewBinding.apply {
			goToItems.setUnderlinedText()
			this.question.text = question.question
			answer.text = question.answer
		}

	}

	override fun getLayoutRes(viewType: Int): Int = R.layout.item_top_question

	override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
		return TopQuestionViewHolder(view, this)
	}

	override fun onClick(view: View) {
		// Views without a holder tag are ignored.
		if (view.tag !is TopQuestionViewHolder) return
		val holder = view.tag as TopQuestionViewHolder
		// NO_POSITION while unbound or removing, so no stale item is emitted.
		val position = holder.bindingAdapterPosition
		if (position != RecyclerView.NO_POSITION) {
			// The click is emitted by the adapter the holder is bound to
			val adapter = holder.bindingAdapter as? TopQuestionSectionAdapter
			adapter?.let { (it.getItemAt(position) as Question?)?.let { question -> it.topClicks.tryEmit(question) } }
		}
	}
}
