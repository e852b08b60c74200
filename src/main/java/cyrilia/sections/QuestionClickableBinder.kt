/*
 * Creates an ItemQuestionClickableBinding from a holder's item view and requires a questionTitle
 * text view and a ConstraintLayout root.
 */
package cyrilia.sections

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemQuestionClickableBinding
import com.quarovex.saas.directions.R

class QuestionClickableBinder : (RecyclerView.ViewHolder) -> ItemQuestionClickableBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemQuestionClickableBinding {
        val rootView = holder.itemView
        val questionTitle: AppCompatTextView? = ViewBindings.findChildViewById(rootView, R.id.questionTitle)
        // A missing view throws a NullPointerException that carries the id's resource name,
        // instead of returning a partial binding.
        if (questionTitle == null) {
            val missingId = rootView.resources.getResourceName(R.id.questionTitle)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The cast throws ClassCastException if the layout root is any other type of view.
        return ItemQuestionClickableBinding(rootView as ConstraintLayout, questionTitle)
    }
}
