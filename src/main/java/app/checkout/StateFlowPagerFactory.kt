package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.MetaPagingSource
import app.paging.PagerWithMeta
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.SortingV2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The analogs of item [itemId] in a city, 20 a page: sorted by [sorting], near [address] within
 * [radius] when an address is set, limited to the filter [values] when there are any. Every paging
 * source of the pager writes the meta of its first page into the one meta flow.
 */
class StateFlowPagerFactory(
    private val itemId: Long,
    private val sorting: SortingV2?,
    private val address: Address?,
    private val radius: Int?,
    private val values: List<String>?,
    private val repository: CartSyncManager,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) {
    suspend operator fun invoke(cityId: Long): PagerWithMeta {
        val meta = MutableStateFlow<Meta?>(null)
        val pager = Pager(PagingConfig(pageSize = 20)) {
            MetaPagingSource<Item>({ page, count ->
                val params = linkedMapOf<String, Any>("id" to itemId, "city_id" to cityId, "page" to page, "count" to count)
                sorting?.let { params["sorting_code"] = it.code }
                address?.let { params["near_address"] = mapOf("latitude" to it.latitude, "longitude" to it.longitude, "radius" to radius) }
                if (!values.isNullOrEmpty()) params["filter_value_codes"] = values
                repository.apiService.fetchAnalogs(params).also { repository.enrichItems(it.items) }
            }, meta)
        }
        return PagerWithMeta(pager, meta)
    }
}
