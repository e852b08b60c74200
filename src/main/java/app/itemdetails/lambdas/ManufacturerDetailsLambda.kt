/*
 * Fills the fragment's second adapter with the manufacturer's image URLs and its third adapter
 * with the detail sections.
 */
package app.itemdetails.lambdas

import com.quarovex.data.valueobject.ManufacturerDetails
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.item_details.additional.ManufacturerDetailsFragment

class ManufacturerDetailsLambda(private val fragment: ManufacturerDetailsFragment) {

    suspend operator fun invoke(resource: Resource<ManufacturerDetails>) {
        // While the resource has no data, both adapters receive null lists.
        fragment.secondAdapter.value.submitItems(resource.data?.imageUrls, null)
        fragment.thirdAdapter.value.submitItems(resource.data?.sections, null)
    }
}
