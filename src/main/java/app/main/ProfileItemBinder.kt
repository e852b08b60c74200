/*
 * Builds the profile row's binding from a view holder. It looks up the arrow, attached, icon and
 * name child views in that order and throws NullPointerException naming the first one that is
 * absent.
 */
package app.main

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemAuthInProfileBinding
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ProfileItemBinder :
    (RecyclerView.ViewHolder) -> ItemAuthInProfileBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemAuthInProfileBinding {
        val rootView = viewHolder.itemView
        // viewId always holds the id being looked up, so after a failed lookup it names the
        // missing view in the error. For example, if icon is absent the message names R.id.icon,
        // and name is never searched.
        var viewId = R.id.arrow
        val arrow = ViewBindings.findChildViewById(rootView, viewId) as ImageView?
        if (arrow != null) {
            viewId = R.id.attached
            val attached = ViewBindings.findChildViewById(rootView, viewId) as MaterialTextView?
            if (attached != null) {
                viewId = R.id.icon
                val icon = ViewBindings.findChildViewById(rootView, viewId) as ImageView?
                if (icon != null) {
                    viewId = R.id.name
                    val name = ViewBindings.findChildViewById(rootView, viewId) as MaterialTextView?
                    if (name != null) {
                        // The root view is cast to ConstraintLayout, so a row whose root is any
                        // other view type fails here with ClassCastException.
                        return ItemAuthInProfileBinding(rootView as ConstraintLayout, arrow, attached, icon, name)
                    }
                }
            }
        }
        val name = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }
}
