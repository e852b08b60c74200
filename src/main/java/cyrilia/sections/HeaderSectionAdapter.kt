/*
 * A single-item section that inflates header_question into a HeaderViewHolder. bindItem requires
 * that holder type and a String or null item, and any other type throws ClassCastException.
 */
package cyrilia.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.directions.R
import app.items.AbstractSection

class HeaderSectionAdapter: AbstractSection() {
	override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
		holder as HeaderViewHolder
		val header = item as String?
	}

	override fun getLayoutRes(viewType: Int): Int = R.layout.header_question

	override fun createSectionHolder(
		viewType: Int,
		view: View
	): RecyclerView.ViewHolder {
		return HeaderViewHolder(view)
	}
}
