/*
 * Holds a city row's binding and makes its text view clickable. The tag lets the adapter's onClick
 * recover this holder from the clicked view.
 */
package cyrilia.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCityQuestionsBinding
import app.delegate.ViewBindingDelegate

class CityChooseViewHolder(itemView: View, listener: CityChooseSectionAdapter) :
    RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemCityQuestionsBinding by ViewBindingDelegate(CityItemBinder())

    init {
        viewBinding.textView.tag = this
        viewBinding.textView.setOnClickListener(listener)
    }
}
