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

class QuestionSectionAdapter : ItemListSection(), View.OnClickListener {

	/**
	 * Five buffer slots, no replay: a collector that starts late gets no earlier click. tryEmit never
	 * suspends, and it drops a click when the buffer is full behind a slow collector.
	 */
	private val questionClicks = MutableSharedFlow<Question>(extraBufferCapacity = 5)
	val questionClickFlow = FlowConverters.toFlow(questionClicks.asSharedFlow())

	override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
		val viewHolder = holder as QuestionViewHolder
		val question = item as Question
		viewHolder.viewBinding.apply {
			this.question.text = question.question
			answer.text = question.answer
		}

	}

	override fun getLayoutRes(viewType: Int): Int = R.layout.item_question

	override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
		return QuestionViewHolder(view, this)
	}

	override fun onClick(view: View) {
		// The tag is set to the holder when it is created, so a view without it is not one of this
		// section's rows.
		if (view.tag !is QuestionViewHolder) return
		val holder = view.tag as QuestionViewHolder
		// NO_POSITION means the holder is unbound or being removed, so there is no question to
		// look up.
		val position = holder.bindingAdapterPosition
		if (position != RecyclerView.NO_POSITION) {
			// The click is emitted by the adapter the holder is bound to
			val adapter = holder.bindingAdapter as? QuestionSectionAdapter
			adapter?.let { (it.getItemAt(position) as Question?)?.let { question -> it.questionClicks.tryEmit(question) } }
		}
	}
}
