/*
 * Builds the binding for SearchQuestionViewHolder from its item view. The answer and question
 * lookups only check that those views exist. The binding keeps the root, cast to ConstraintLayout,
 * and the searchLayout child bound as a SearchBarBinding, which the holder reaches as content.
 */
package cyrilia.sections

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import databinding.ItemSearchQuestionBinding
import app.databinding.SearchBarBinding

class QuestionItemBinder : (RecyclerView.ViewHolder) -> ItemSearchQuestionBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): ItemSearchQuestionBinding {
        val rootView = holder.itemView
        ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.answer)
            ?: throwMissingViewWithId(rootView, R.id.answer)

        ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.question)
            ?: throwMissingViewWithId(rootView, R.id.question)

        // This is typed as a plain View because SearchBarBinding.bind takes the included layout's
        // root. A missing id fails with a NullPointerException that names the resource.
        val searchSection = ViewBindings.findChildViewById<View>(rootView, R.id.searchLayout)
            ?: throwMissingViewWithId(rootView, R.id.searchLayout)

        return ItemSearchQuestionBinding(
            (rootView as ConstraintLayout),
            SearchBarBinding.bind(searchSection)
        )
    }

}

// Fails the binding when a required child view is absent from the layout
internal fun throwMissingViewWithId(rootView: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
