/*
 * Builds an ItemSettingBinding from a row's item view. It looks up the description, divider and
 * notificationSwitch children in that order and stops at the first one that is missing. The root
 * must be a ConstraintLayout. SettingViewHolder creates this factory for its binding delegate.
 */
package app.notifications.settings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemSettingBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R as AppResources

class SettingBindingFactory : Function1<RecyclerView.ViewHolder, ItemSettingBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSettingBinding {
        val rootView = viewHolder.itemView
        // id of the view looked up last, reported when it is missing
        var missingId = AppResources.id.description
        val description = ViewBindings.findChildViewById<MaterialTextView>(rootView, missingId)
        if (description != null) {
            missingId = AppResources.id.divider
            val divider = ViewBindings.findChildViewById<View>(rootView, missingId)
            if (divider != null) {
                missingId = AppResources.id.notificationSwitch
                val notificationSwitch = ViewBindings.findChildViewById<SwitchMaterial>(rootView, missingId)
                if (notificationSwitch != null) {
                    // A root view that is not a ConstraintLayout throws ClassCastException here.
                    return ItemSettingBinding(
                        rootView as ConstraintLayout,
                        description,
                        divider,
                        notificationSwitch
                    )
                }
            }
        }
        // This is reached only after a lookup returns null, and missingId still holds that
        // lookup's id; for example, a missing divider produces a message that names the divider
        // id.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.getResources().getResourceName(missingId)
            )
        )
    }
}
