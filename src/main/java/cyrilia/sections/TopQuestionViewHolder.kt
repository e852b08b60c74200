/*
 * Holds a top question row's binding. Only goToItems is tagged and listened to, so the adapter's
 * onClick fires only for taps on that view.
 */
package cyrilia.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTopQuestionBinding
import app.delegate.ViewBindingDelegate

internal class TopQuestionViewHolder(itemView: View, listener: TopQuestionSectionAdapter) :
    RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemTopQuestionBinding by ViewBindingDelegate(TopQuestionBinder())

    init {
        viewBinding.goToItems.tag = this
        viewBinding.goToItems.setOnClickListener(listener)
    }
}
