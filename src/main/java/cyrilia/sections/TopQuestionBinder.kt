/*
 * Builds an ItemTopQuestionBinding from a holder's item view, keeping the root and the answer,
 * goToItems and question text views. A missing view fails with a NullPointerException naming the
 * resource via throwMissingViewWithId. A root that is not a ConstraintLayout fails the cast, so a
 * mismatched layout fails as soon as the binder runs.
 */
package cyrilia.sections

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import databinding.ItemTopQuestionBinding

class TopQuestionBinder: (RecyclerView.ViewHolder) -> ItemTopQuestionBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemTopQuestionBinding {
        val rootView = holder.itemView
        val answer = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.answer)
            ?: throwMissingViewWithId(rootView, R.id.answer)

        val goToItems = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.goToItems)
            ?: throwMissingViewWithId(rootView, R.id.goToItems)

        val question = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.question)
            ?: throwMissingViewWithId(rootView, R.id.question)

        return ItemTopQuestionBinding(
            (rootView as ConstraintLayout),
            answer,
            goToItems,
            question
        )
    }
}
