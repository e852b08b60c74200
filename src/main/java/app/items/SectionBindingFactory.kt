/*
 * Builds the binding for a horizontal-section row from a holder's itemView. It looks up the inner
 * RecyclerView and the dots indicator by ID and throws when either is absent.
 * HorizontalSectionViewHolder uses it through ViewBindingDelegate, so a layout lacking either view
 * fails on first access.
 */
package app.items

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarovex.core.ui.R
import com.quarovex.core.ui.databinding.SectionHorizontalWrapperBinding
import com.quarovex.core.ui.widget.InterceptResistantRecyclerView
import com.quarovex.core.ui.widget.indicator.DotsIndicator

class SectionBindingFactory : (RecyclerView.ViewHolder) -> SectionHorizontalWrapperBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): SectionHorizontalWrapperBinding = with(viewHolder.itemView) {
        val horizontalRecyclerView = ViewBindings.findChildViewById<InterceptResistantRecyclerView>(this, R.id.horizontal_recycler_view)
        val indicator = ViewBindings.findChildViewById<DotsIndicator>(this, R.id.indicator)
        if (horizontalRecyclerView == null || indicator == null) {
            // When both views are missing, the recycler view's ID is reported, because it is
            // checked first.
            val id: Int = when {
                horizontalRecyclerView == null -> R.id.horizontal_recycler_view
                else -> R.id.indicator
            }
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
        }
        // The root must be a ConstraintLayout; any other root makes this cast throw.
        SectionHorizontalWrapperBinding(this as ConstraintLayout, horizontalRecyclerView, indicator)
    }
}
