/*
 * Acts as a suspend callback for a Resource holding a list, passing a non-null list to the image
 * viewer launcher along with the fragment's context and view lifecycle owner.
 */
package app.jalrorio

import app.image.ImageViewerLauncher
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

class StoreListPresenter(private val fragment: StoresControlFragment) :
    suspend (Resource<List<*>>) -> Unit {

    override suspend fun invoke(source: Resource<List<*>>) {
        // When data is null, nothing is shown.
        source.data?.let {
            ImageViewerLauncher.showImageViewer(
                it,
                fragment.requireContext(),
                null,
                fragment.viewLifecycleOwner,
                null
            )
        }
    }
}
