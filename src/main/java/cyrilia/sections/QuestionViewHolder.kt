/*
 * Holds a question row. It tags its item view with itself, sends taps to the given
 * QuestionSectionAdapter, and gets its binding from QuestionBinder.
 */
package cyrilia.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemQuestionBinding
import app.delegate.ViewBindingDelegate

class QuestionViewHolder(itemView: View, listener: QuestionSectionAdapter) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemQuestionBinding by ViewBindingDelegate(QuestionBinder())

    init {
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }

}
