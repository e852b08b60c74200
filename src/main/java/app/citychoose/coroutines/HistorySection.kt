/*
 * A list section that shows each City by name, with the section itself as the holders' click
 * listener. onClick finds the holder through the clicked view's tag and reads the City at its
 * adapter position. It then emits that City on historySelected or historyCleared, depending on
 * whether the history view or the clear view was tapped.
 */
package app.citychoose.coroutines

import app.items.ObjectListSection
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.City
import com.quarovex.saas.directions.R as AppResources
import kotlinx.coroutines.flow.MutableSharedFlow

class HistorySection : ObjectListSection(), View.OnClickListener {
    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return CityHistoryViewHolder(view, this)

    }

    override fun getLayoutRes(viewType: Int): Int {
        return AppResources.layout.item_city_history
    }

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        data: Any,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (viewHolder as CityHistoryViewHolder).viewBinding.secondTextView.text = (data as City).name
    }

    // Экспорт изменений данных
    val historySelected = MutableSharedFlow<City>(extraBufferCapacity = 5)
    val historyCleared = MutableSharedFlow<City>(extraBufferCapacity = 5)

    // Клики
    override fun onClick(v: View) {
        if (v.tag !is CityHistoryViewHolder) return
        val holder = v.tag as CityHistoryViewHolder
        val adapterPosition = holder.bindingAdapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) return
        // Items are read from the holder's own adapter.
        val section = holder.bindingAdapter as? HistorySection ?: return
        val item = section.getItemAt(adapterPosition) as City
        when (v.id) {
            // tryEmit never suspends: when five emissions are still waiting for a slow collector,
            // it returns false and the click is lost.
            AppResources.id.history -> section.historySelected.tryEmit(item)
            AppResources.id.clear -> section.historyCleared.tryEmit(item)
        }
    }
}
