/*
 * Shows one city as underlined, clickable text and publishes taps through cityClickFlow.
 * createSectionHolder builds a CityChooseViewHolder that makes this adapter its click listener,
 * bindItem fills the text, and onClick turns a tap into an emission of the section's current item.
 */
package cyrilia.sections

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.City
import com.quarovex.saas.directions.R
import app.common.FlowConverters
import app.items.AbstractSection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CityChooseSectionAdapter: AbstractSection(), View.OnClickListener {

	/**
	 * No replay: late collectors get no earlier city click. tryEmit drops a click when the
	 * buffer is full.
	 */
	private val cityClicks = MutableSharedFlow<City>(extraBufferCapacity = 5)
	val cityClickFlow = FlowConverters.toFlow(cityClicks.asSharedFlow())

	override fun getLayoutRes(viewType: Int): Int = R.layout.item_city_questions

	override fun createSectionHolder(
		viewType: Int,
		view: View
	): RecyclerView.ViewHolder {
		return CityChooseViewHolder(view, this)
	}

	override fun bindItem(
		holder: RecyclerView.ViewHolder,
		item: Any?,
		payloads: ArrayList<Any?>?
	) {
		holder as CityChooseViewHolder
		val city = item as City?
		if (city != null) {
			val text = SpannableString(city.name)
			// The span covers the whole name. For "Oslo" it runs from 0 to 4, so every letter is
			// underlined.
			text.setSpan(UnderlineSpan(), 0, city.name.length, 0)
			holder.viewBinding.textView.text = text
		} else holder.viewBinding.textView.text = ""
	}

	override fun onClick(view: View) {
		if (view.tag !is CityChooseViewHolder) return
		val position = (view.tag as CityChooseViewHolder).bindingAdapterPosition
		// The NO_POSITION check only filters out holders that are no longer in the list. The city
		// emitted is the section's item, not one looked up by position.
		if (position != RecyclerView.NO_POSITION) (item as City?)?.let { cityClicks.tryEmit(it) }
	}
}
