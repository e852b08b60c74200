/*
 * Builds an `ItemTitleTextBinding` by finding the `text` and `title` children of a view holder's
 * item view. The root view is cast to `ConstraintLayout`.
 */
package app.itemdetails.lambdas

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemTitleTextBinding

class TitleTextBindingFactory : Function1<RecyclerView.ViewHolder, ItemTitleTextBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemTitleTextBinding {
        val rootView: View = viewHolder.itemView
        // `id` is reassigned before each lookup so the exception message names the specific child
        // that is missing. For example, if the `title` view is absent, the message reports the
        // name of `R.id.title`.
        var id: Int = R.id.text
        val textView = ViewBindings.findChildViewById<MaterialTextView>(rootView, id) ?: throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(id)))
        id = R.id.title
        val titleView = ViewBindings.findChildViewById<MaterialTextView>(rootView, id) ?: throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(id)))
        return ItemTitleTextBinding(rootView as ConstraintLayout, textView, titleView)
    }
}
