/*
 * Renders a dialog resource into the details screen, setting the title, subtitle and icon from its
 * data, so a resource without data, such as Resource.loading(null), passes null to all three
 * views.
 */
package app.dialog

import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Dialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.dialog_details.DialogDetailsFragment

internal class DialogDetailsRenderer(private val dialogFragment: DialogDetailsFragment) : suspend (Resource<Dialog?>) -> Unit {
    override suspend fun invoke(resource: Resource<Dialog?>) {
        dialogFragment.viewBinding.title.text = resource.data?.title
        dialogFragment.viewBinding.subtitle.text = resource.data?.subtitle
        Glide.with(dialogFragment.viewBinding.icon)
            .load(resource.data?.imageUrl)
            .into(dialogFragment.viewBinding.icon)
    }
}
