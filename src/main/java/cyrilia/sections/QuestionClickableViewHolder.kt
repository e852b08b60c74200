/*
 * Holds a clickable question row. It tags its item view with itself and routes taps to the
 * adapter, which reads that tag in onClick.
 */
package cyrilia.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemQuestionClickableBinding
import app.delegate.ViewBindingDelegate

class QuestionClickableViewHolder(itemView: View, listener: QuestionClickableAdapter) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemQuestionClickableBinding by ViewBindingDelegate(QuestionClickableBinder())

    init {
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }

}
