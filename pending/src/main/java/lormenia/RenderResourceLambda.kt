/*
 * Maps each loading result onto the screen. Loading and success toggle the header adapter's shown
 * state. Success also fills the content and footer adapters and sets the share menu item. An error
 * is shown through the header adapter only when the resource carries an error object.
 */
package lormenia

import app.errors.toErrorContent
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.LormeNia
import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment

internal class RenderResourceLambda(private val fragment: LormeNiaFragment) :
    suspend (Resource<LormeNia>) -> Unit {

    override suspend fun invoke(resource: Resource<LormeNia>) {
        val state = fragment.headerAdapter.value
        when (resource.status) {
            Resource.Status.LOADING -> {
                state.setShown(true, false)
            }
            Resource.Status.SUCCESS -> {
                state.setShown(false, false)
                fragment.contentAdapter.value.setItem(resource.data?.name)
                fragment.footerAdapter.value.submitItems(resource.data?.sections, null)
                val menu = fragment.shareMenuItem
                if (menu != null) {
                    // Null data or null or empty share text hides the item, and a null menu item
                    // is skipped.
                    menu.isVisible = resource.data?.shareText?.isNotEmpty() == true
                }
            }
            Resource.Status.ERROR -> {
                resource.error?.let {
                    state.showError(it.toErrorContent(fragment.requireContext()))
                }
            }
        }
    }
}
