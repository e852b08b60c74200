/*
 * Renders the search bar row and reports two kinds of tap, on the search field and on the speech
 * button, as Unit emissions on separate flows. The item is a Boolean? recording state: bindItem
 * shows or hides the speech button and plays an animated icon for the change.
 * SearchQuestionViewHolder routes its clicks to onClick, which picks the flow by the clicked
 * view's id.
 */
package cyrilia.sections

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.quarovex.saas.directions.R
import app.common.FlowConverters
import app.items.AbstractSection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SearchQuestionSectionAdapter : AbstractSection(), View.OnClickListener {

	/**
	 * Five buffer slots, no replay: a collector gets only clicks made while it collects. tryEmit never
	 * suspends and drops the click when the buffer is full.
	 */
	private val searchClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
	val searchClickFlow = FlowConverters.toFlow(searchClicks.asSharedFlow())

	private val speechClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
	val speechClickFlow = FlowConverters.toFlow(speechClicks.asSharedFlow())

	override fun isSpacer(): Boolean = true

	override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
		holder as SearchQuestionViewHolder
		val isRecording = item as Boolean?
		// No state hides the speech button; otherwise animate between voice and record icons
		holder.viewBinding.content.speechButton.isVisible = isRecording != null
		when (isRecording)  {
			// true plays voice-to-record and false plays record-to-voice. Each bind with a
			// non-null state creates and starts a new drawable, so rebinding replays the
			// animation.
			true -> {
				val avd = AnimatedVectorDrawableCompat.create(
					holder.itemView.context, R.drawable.avd_voice_to_record)
				holder.viewBinding.content.speechButton.setImageDrawable(avd)
				// create can return null. In that case the button is left with no drawable and
				// nothing is started.
				avd?.start()
			}
			false -> {
				val avd = AnimatedVectorDrawableCompat.create(
					holder.itemView.context, R.drawable.avd_record_to_voice)
				holder.viewBinding.content.speechButton.setImageDrawable(avd)
				avd?.start()
			}

			else -> {}
		}

	}

	override fun getLayoutRes(viewType: Int): Int = R.layout.item_search_question

	override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder = SearchQuestionViewHolder(view, this)

	override fun onClick(view: View) {
		if (view.tag !is SearchQuestionViewHolder) return
		val position = (view.tag as SearchQuestionViewHolder).bindingAdapterPosition
		if (position != RecyclerView.NO_POSITION) {
			// A click on any view that has neither id emits nothing.
			when (view.id) {
				R.id.searchView -> searchClicks.tryEmit(Unit)

				R.id.searchSpeech -> speechClicks.tryEmit(Unit)
			}
		}
	}
}
