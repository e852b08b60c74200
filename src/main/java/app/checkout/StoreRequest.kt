/*
 * Runs one of several API calls as a SuspendAction. The kind, fixed at construction, picks the
 * branch, and the untyped source, text and extra slots are cast per kind. Kinds 4 and 5 build an
 * order check, and next asks again with the sixth argument true unless the returned check is full.
 * For kind 3, consume also stores the fetched item as last viewed. The public constructors map
 * typed arguments into the same private slots, and two of them take the kind from the caller.
 */
package app.checkout

import android.net.Uri
import app.action.SuspendAction
import app.common.getDisplayName
import app.common.observeUri
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.LastViewedItem
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderCheck
import com.quarovex.data.valueobject.OrderItem
import okhttp3.MultipartBody

/**
 * What source, text and extra hold differs per kind, so the constructor used must match the kind.
 * Otherwise the casts in execute, next or consume throw ClassCastException.
 */
class StoreRequest private constructor(
    private val kind: Int,
    private val cityId: Long,
    private val source: Any?,
    private val text: Any?,
    private val extra: Any?,
) : SuspendAction<Any?>() {

    override suspend fun execute(): Any? {
        return when (kind) {
            0 -> {
                val repo = source as CitiesRepository
                // For kind 0, cityId is passed as the first argument of sendDialogMessage.
                repo.apiService.sendDialogMessage(cityId, text as String, extra as String)
            }
            1 -> {
                // linkedMapOf keeps insertion order. The id key is always put, even when it is
                // null, while code is added only for non-null text.
                val params = linkedMapOf<String, Any?>("city_id" to cityId)
                params["id"] = source as Long?
                (text as String?)?.let { params["code"] = it }
                val viewModel = extra as CityDataSource
                viewModel.apiService.fetchGoodsDetails(params).element
            }
            2 -> {
                val params = linkedMapOf<String, Any?>("city_id" to cityId)
                params["barcode"] = text as String
                params["type"] = extra as String
                val repo = source as CartSyncManager
                // Any returned item passes through applyCartState before it is returned. A null
                // element is returned unchanged.
                repo.apiService.fetchItemByBarcode(params).element?.also { item ->
                    repo.applyCartState(item)
                }
            }
            3 -> {
                val params = linkedMapOf<String, Any?>("city_id" to cityId)
                val id = source as Long?
                if (id != null) {
                    params["id"] = id
                } else {
                    (text as String?)?.let { params["code"] = it }
                }
                params["add_age_sticker"] = true
                val repo = extra as CartSyncManager
                repo.apiService.fetchItemDetails(params).element?.also { item ->
                    repo.applyCartState(item)
                }
            }
            4 -> {
                val repo = source as OrderRepository
                // The first request passes false here; next repeats the call with true.
                repo.buildOrderCheck(cityId, null, null, text as Long?, extra as Near?, false, null)
            }
            5 -> {
                val repo = source as OrderRepository
                repo.buildOrderCheck(cityId, null, text as List<CartItem>?, null, extra as Near?, false, null)
            }
            6 -> {
                val repo = source as StockCheckRepository
                repo.submitStockCheck(cityId, null, text as List<OrderItem>, extra as Near?)
            }
            else -> {
                val repo = extra as LocalStoreRepository
                val message = text as String
                // The comment key is omitted for an empty message. The store_id key carries
                // cityId.
                val params = linkedMapOf<String, Any?>().also { map ->
                    map["store_id"] = cityId
                    if (message.isNotEmpty()) {
                        map["comment"] = message
                    }
                }
                val uris = source as List<Uri>
                val parts = uris.mapIndexed { index, uri ->
                    val name = uri.getDisplayName(repo.application) ?: "photo$index"
                    val contentResolver = repo.application.contentResolver
                    MultipartBody.Part.createFormData("images", name, uri.observeUri(contentResolver))
                }
                repo.apiService.createControlStore(params, parts)
            }
        }
    }

    /**
     * Only kinds 4 and 5 can continue. A full check ends the sequence with null, and every other
     * kind defers to the base class.
     */
    override suspend fun next(result: Any?): Any? {
        return when (kind) {
            4 -> {
                val current = result as OrderCheck
                if (current.isFull) {
                    null
                } else {
                    val repo = source as OrderRepository
                    repo.buildOrderCheck(cityId, null, null, text as Long?, extra as Near?, true, null)
                }
            }
            5 -> {
                val current = result as OrderCheck
                if (current.isFull) {
                    null
                } else {
                    val repo = source as OrderRepository
                    repo.buildOrderCheck(cityId, null, text as List<CartItem>?, null, extra as Near?, true, null)
                }
            }
            else -> super.next(result)
        }
    }

    override suspend fun consume(result: Any?) {
        // For kind 3, a non-null item is saved with the current time in milliseconds and the base
        // consume is skipped. A null item is ignored.
        if (kind == 3) {
            val item = result as Item?
            if (item != null) {
                val repo = extra as CartSyncManager
                repo.itemsDao.insert(LastViewedItem(item.id, System.currentTimeMillis()))
            }
            return
        }
        super.consume(result)
    }

    /**
     * Fixes kind 2, with text as the barcode and extra as the type string.
     */
    constructor(
        cityId: Long,
        text: String,
        extra: String,
        source: CartSyncManager,
    ) : this(2, cityId, source, text, extra)

    /**
     * The kind comes from the caller. The extra slot must then be a CityDataSource for kind 1 or a
     * CartSyncManager for kind 3.
     */
    constructor(
        cityId: Long,
        source: Long?,
        text: String?,
        extra: Any?,
        kind: Int,
    ) : this(kind, cityId, source, text, extra)

    /**
     * Fixes kind 7, with source as the photo uris and text as the optional comment.
     */
    constructor(
        cityId: Long,
        text: String,
        source: List<Uri>,
        extra: LocalStoreRepository,
    ) : this(7, cityId, source, text, extra)

    /**
     * Accepts any slot types, as kinds 0, 4, 5 and 6 need. The argument order differs from the
     * other kind-taking constructor.
     */
    constructor(
        source: Any?,
        cityId: Long,
        text: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, cityId, source, text, extra)
}
