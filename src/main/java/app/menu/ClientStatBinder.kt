/*
 * Builds the ViewModelK binding for a client-stat row by finding the body and title text views
 * under the holder's root view, which must be a ConstraintLayout.
 */
package app.menu

import app.databinding.ViewModelK
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ClientStatBinder
    : Function1<RecyclerView.ViewHolder, ViewModelK> {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ViewModelK {
        val rootView = viewHolder.itemView
        var id = R.id.body
        val body = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
        if (body != null) {
            id = R.id.title
            val title = ViewBindings.findChildViewById<MaterialTextView>(rootView, id)
            if (title != null) {
                return ViewModelK(rootView as ConstraintLayout, body, title)
            }
        }
        // id still holds the lookup that failed, so the message names body or title, whichever
        // view is missing.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
    }
}
