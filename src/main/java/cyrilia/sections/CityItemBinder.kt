/*
 * Builds an ItemCityQuestionsBinding from a holder's item view by looking up its child views by
 * id. Only the root, cast to ConstraintLayout, and cityName go into the binding. The other lookups
 * just check that the layout has those views.
 */
package cyrilia.sections

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R
import databinding.ItemCityQuestionsBinding

class CityItemBinder: (RecyclerView.ViewHolder) -> ItemCityQuestionsBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemCityQuestionsBinding {
        val rootView = holder.itemView
        // If this view is missing, the binder throws through throwMissingViewWithId, even though
        // it keeps no reference to the view.
        ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.a1)
            ?: throwMissingViewWithId(rootView, R.id.a1)

        val cityName = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.cityName)
            ?: throwMissingViewWithId(rootView, R.id.cityName)

        ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageView3)
            ?: throwMissingViewWithId(rootView, R.id.imageView3)

        ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.q1)
            ?: throwMissingViewWithId(rootView, R.id.q1)

        return ItemCityQuestionsBinding(
            (rootView as ConstraintLayout),
            cityName
        )
    }
}
