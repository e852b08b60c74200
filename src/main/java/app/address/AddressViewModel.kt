/*
 * Exposes the address list as a StateFlow that begins collecting as soon as the view model is
 * built, with upstream work on the IO dispatcher. Each list from the shop data source passes
 * through AddressesCollector before it is emitted. That collector calls back into resolveLocation
 * and regionsRepository.
 */
package app.address

import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.CityRepository
import app.checkout.ShopDataSource
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import location.LocationPermissionChecker

class AddressViewModel(
    addressesRepository: AddressSync,
    val regionsRepository: CityRepository,
    private val locationProvider: LocationPermissionChecker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Until the first upstream emission arrives, collectors see a loading value without data.
     */
    val addresses: StateFlow<Resource<List<Address>>> =
        (ShopDataSource(addressesRepository, 0).flow() as Flow<Resource<List<Address>>>)
            .let { upstream ->
                object : Flow<Resource<List<Address>>> {
                    override suspend fun collect(collector: FlowCollector<Resource<List<Address>>>) {
                        upstream.collect(AddressesCollector(collector, this@AddressViewModel))
                    }
                }
            }
            .stateIn(
                scope = viewModelScope + Dispatchers.IO,
                started = SharingStarted.Eagerly,
                initialValue = Resource.loadingWithoutData()
            )

    /**
     * The checked location wins. If the check throws or returns null, the passed-in location is
     * returned, so resolveLocation(null) yields null when no location can be checked.
     */
    suspend fun resolveLocation(location: Location?): Location? = try {
        locationProvider.checkLocation(false)
    } catch (e: Exception) {
        null
    } ?: location
}
