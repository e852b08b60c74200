/*
 * Hands item lists to the fragment's carousel adapter whenever a resource succeeded or carries
 * data, even while loading or failed.
 */
package app.home

import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.home.HomeFragment

class ItemsObserver(private val fragment: HomeFragment) {

    suspend operator fun invoke(value: Resource<List<Item>?>) {
        if (value.isSuccess() || value.data != null) {
            this.fragment.carouselAdapter.value.submitItems(value.data, null)
        }
    }
}
