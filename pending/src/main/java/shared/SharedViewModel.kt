package shared

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/** A view model that hands on a flow of resources (StockStoresSupplier's last kind keeps those that carry data). */
open class SharedViewModel(val sourceFlow: Flow<*>) : ViewModel()
