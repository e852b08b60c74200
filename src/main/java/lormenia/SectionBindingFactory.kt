package lormenia

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import databinding.ItemWhatIfDetailsSectionBinding

/**
 * Binds a section holder's item view, whose root must be a ConstraintLayout with arrow, icon and
 * section children.
 */
class SectionBindingFactory : (RecyclerView.ViewHolder) -> ItemWhatIfDetailsSectionBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemWhatIfDetailsSectionBinding {
        val rootView = viewHolder.itemView
        var id = R.id.arrow
        // id is reassigned before each lookup so the exception names the view that is actually
        // missing.
        val arrowView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        id = R.id.icon
        val iconView = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        id = R.id.section
        val sectionView = ViewBindings.findChildViewById<MaterialTextView>(rootView, id) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        // A root that is not a ConstraintLayout fails here with a ClassCastException.
        return ItemWhatIfDetailsSectionBinding(rootView as ConstraintLayout, arrowView, iconView, sectionView)
    }
}
