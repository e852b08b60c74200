/*
 * Builds an ItemQuestionBinding from a view holder's item view by looking up the answer and
 * question text views by id. Each lookup fails at once with a NullPointerException that names the
 * missing resource, and the final cast throws unless the root is a ConstraintLayout.
 */
package cyrilia.sections

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemQuestionBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class QuestionBinder : (RecyclerView.ViewHolder) -> ItemQuestionBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemQuestionBinding {
        val rootView = holder.itemView
        val answer: MaterialTextView? = ViewBindings.findChildViewById(rootView, R.id.answer)
        // The resource name in the message points to the exact id that the inflated layout lacks,
        // instead of returning a binding with a null view.
        if (answer == null) {
            val missingId = rootView.resources.getResourceName(R.id.answer)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val question: MaterialTextView? = ViewBindings.findChildViewById(rootView, R.id.question)
        if (question == null) {
            val missingId = rootView.resources.getResourceName(R.id.question)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        return ItemQuestionBinding(rootView as ConstraintLayout, answer, question)
    }
}
