/*
 * Draws one prompt resource into the fragment's binding. Loading leaves the views as they are.
 * Success fills the title, image, text and button label. An error opens a dialog, but only when an
 * error object is present.
 */
package daldario

import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Prompt
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status
import com.quarovex.saas.ma.ui.stores_control_prompt.DaldaRioFragment
import app.errors.showErrorDialog

class PromptResourceRenderer(
    private val fragment: DaldaRioFragment
) {
    fun render(resource: Resource<Prompt>) {
        when (resource.status) {
            Status.LOADING -> Unit

            Status.SUCCESS -> {
                fragment.binding.title.text = resource.data?.title
                val layoutParams = fragment.binding.image.layoutParams as ConstraintLayout.LayoutParams
                // Uses a ratio of 1.6180 when the prompt gives none. The params are assigned back
                // on the next line so the view picks up the new ratio.
                layoutParams.dimensionRatio = resource.data?.imageRatio ?: "1.6180"
                fragment.binding.image.layoutParams = layoutParams
                Glide.with(fragment.binding.image)
                    .load(resource.data?.imageUrl)
                    .into(fragment.binding.image)
                fragment.binding.text.text = resource.data?.getFormattedText()
                fragment.binding.button.text = resource.data?.button
            }

            Status.ERROR ->
                resource.error?.let {
                    // requireContext throws if the fragment is not attached when the error
                    // arrives.
                    it.showErrorDialog(fragment.requireContext())
                }
        }
    }
}
