/*
 * Turns decoded barcodes into item and product lookups. decodeImage decodes an image on
 * Dispatchers.IO. If a barcode is found, it is published with its source on barcodeResultsFlow;
 * otherwise Unit is published on noResultEvents. Two flatMapLatest chains read barcodeResultsFlow
 * and query the items and products repositories. When a newer barcode arrives, each chain cancels
 * any lookup still running. Each chain is shared only while it has subscribers, and the item chain
 * also stores the latest item in scannedItem.
 */
package app.torlalio.flow

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.cart.ItemsViewModel
import app.checkout.ApiServiceHolder
import app.checkout.BarcodeScannerFactory
import app.checkout.CartSyncManager
import com.quarovex.data.valueobject.BarcodeDecodeResult
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class TorlaLioViewModel(
    itemsRepository: CartSyncManager,
    private val productsRepository: ApiServiceHolder,
    private val barcodeDecodeRepository: BarcodeScannerFactory,
) : ItemsViewModel(itemsRepository) {

    /**
     * DROP_OLDEST makes tryEmit always succeed, discarding the oldest of up to 5 buffered results
     * when collectors fall behind. With no replay, a barcode emitted while nothing collects this
     * flow is not kept for later collectors.
     */
    val barcodeResultsFlow = MutableSharedFlow<Pair<BarcodeDecodeResult, BarcodesSource>>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 5
    )
    val analyticsEvents = barcodeResultsFlow.asSharedFlow()

    private val itemsResult = barcodeResultsFlow.flatMapLatest { pair  ->
        if (pair == null) {
            flowOf(Resource.success(null))
        } else {
            // Each new barcode cancels the previous lookup, so only the latest scan's result flows
            // on.
            itemsRepository.getItemByBarcode(
                pair.first.result,
                pair.first.type
            )
        }
    }
    var scannedItem: Item? = null
    /**
     * scannedItem follows the latest emission, including null data. It only updates while
     * itemsState has a subscriber, because WhileSubscribed starts the upstream only then.
     */
    val resourceFlow = itemsResult.onEach {
        scannedItem = it.data
    }.shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), replay = 0)

    private val productsResult = barcodeResultsFlow.flatMapLatest { pair  ->
        if (pair == null) {
            flowOf(Resource.successWithoutData())
        } else {
            productsRepository.getProductsByBarcode(
                pair.first.result,
                pair.first.type
            )
        }
    }
    /**
     * Shares the product lookup only while it has subscribers; with replay 0, a subscriber that
     * joins later misses earlier results.
     */
    val productResourceFlow = productsResult.shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), 0)


    val noResultEvents = MutableSharedFlow<Unit>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 5
    )
    /**
     * Exposes the same mutable flow under a read-only type, so every emission from decodeImage
     * reaches it.
     */
    val barcodeEvents: SharedFlow<Unit> = noResultEvents

    // Decodes a barcode from the image at the given uri and publishes the result.
    fun decodeImage(uri: Uri, source: BarcodesSource) {
        // The work runs on Dispatchers.IO within viewModelScope, so it stops when the view model
        // is cleared.
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            val barcode = barcodeDecodeRepository.decode(uri)
            if (barcode != null) {
                barcodeResultsFlow.tryEmit(Pair(barcode, source))
            } else {
                // A failed decode reaches collectors only through this event and never through
                // barcodeResultsFlow.
                noResultEvents.tryEmit(Unit)
            }
        }
    }
}
