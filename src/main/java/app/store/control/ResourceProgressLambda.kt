/*
 * Shows the fragment's progress view while a resource is loading and hides it otherwise. Non-empty
 * resource data is then passed to updateCameraForPins as a list of stores.
 */
package app.store.control

import android.view.View
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreForControl

class ResourceProgressLambda(val fragment: StoresControlMapFragment) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        val data: Collection<*>? = resource.data as Collection<*>?
        val binding = this.fragment.binding
        binding.progress.setVisibility(if (resource.isLoading) View.VISIBLE else View.GONE)
        if (data != null && !data.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            this.fragment.updateCameraForPins(resource.data as List<StoreForControl>)
        }
    }
}
