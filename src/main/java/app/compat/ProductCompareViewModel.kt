/*
 * Holds two product slots and turns them into a comparison Resource stream. When both slots are
 * filled, it emits everything from a CityItemsCall flow for their ids; otherwise it emits a
 * success without data. Fragment results fill the slots through setFavouriteResult, and
 * cardResultFlow narrows the stream to the states the card shows.
 */
package app.compat

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CityItemsCall
import app.checkout.CityItemsSource
import app.common.combineLatest2
import com.quarovex.data.valueobject.Product
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ProductCompareViewModel(
    private val productsRepository: CityItemsSource
) : ViewModel() {

    val firstSelected = MutableStateFlow<Product?>(null)
    val secondSelected = MutableStateFlow<Product?>(null)

    /**
     * The stream is shared on viewModelScope plus IO only while collected, and it starts from a
     * success without data so new collectors get a value at once.
     */
    val comparison: StateFlow<Resource<*>> = firstSelected.combineLatest2(secondSelected) { product1, product2 ->
        if (product1 != null && product2 != null) {
            emitAll(CityItemsCall(2, product1.id, product2.id, productsRepository).flow())
        } else {
            emit(Resource.successWithoutData())
        }
    }.stateIn(
        scope = viewModelScope + Dispatchers.IO,
        started = SharingStarted.WhileSubscribed(),
        initialValue = Resource.successWithoutData()
    )

    /** What the screen's card shows: the pair's check result, or that the check failed. */
    sealed class ResultState {
        class Pending(val result: Any?) : ResultState()
        object Error : ResultState()
    }

    val cardResultFlow = comparison.map {
        when (it.status) {
            // A success whose data is null maps to null, as does any status other than SUCCESS or
            // ERROR.
            Resource.Status.SUCCESS -> if (it.data != null) ResultState.Pending(it.data) else null
            Resource.Status.ERROR -> ResultState.Error
            else -> null
        }
    }

    /** A product picked on the search screen fills the slot its position names (1 the first, as ChooseProductDirections sends it). */
    fun setFavouriteResult(bundle: Bundle) {
        val product = BundleCompat.getParcelable(bundle, "result_key_product", Product::class.java)
        // Bundle.getInt gives 0 for a missing key, so any position other than 1, including none,
        // fills the second slot. A missing product stores null and clears that slot.
        if (bundle.getInt("result_key_product_position") == 1) firstSelected.value = product
        else secondSelected.value = product
    }
}
