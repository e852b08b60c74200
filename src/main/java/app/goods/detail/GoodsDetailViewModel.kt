package app.goods.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.CityDataSource
import app.checkout.ui.TransformedFlow
import app.common.combineLatest3
import app.filter.FlowMapper
import app.flow.PagingFlowLambda
import app.flow.SearchFlowLambda
import com.quarovex.data.valueobject.Goods
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus
import app.paging.PagerWithMeta
import com.quarovex.data.api.base.Meta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.navigation.getCartQuantity

class GoodsDetailViewModel(
    goodsRepository: CityDataSource,
    itemsRepository: CartSyncManager,
    savedStateHandle: SavedStateHandle
) : ItemsViewModel(
    itemsRepository,
    initialFilterables = listOf(
        ItemFilterable.SortFilterableV2(null),
        ItemFilterable.DistanceFilterable(false, null, null, true, true)
    )
) {

    /**
     * The extra buffer lets tryEmit queue up to four refresh signals instead of failing while a
     * collector is still busy; the last one is replayed, so the first load waits for no collector.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(
        replay = 1, extraBufferCapacity = 4
    ).apply { tryEmit(Unit) }

    // Reloads the goods whenever a refresh is signalled or the id/code arguments change
    private val resourceState3 = combineLatest3<Unit, Long, String?, Resource<Goods?>>(
        refreshSignal,
        savedStateHandle.getStateFlow("id", -1L),
        savedStateHandle.getStateFlow<String?>("code", null)
    ) { _, id, code ->
        emitAll(goodsRepository.getGoods(id, code))
    }
        .stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.WhileSubscribed(),
            Resource.loadingWithoutData()
        )

    // The successful states only (kind 26), whose goods then start the pager (mode 22 unwraps them).
    private val goodsState = TransformedFlow(FlowMapper(resourceState3, 26), 22)
        .transformLatest(SearchFlowLambda(10, this, itemsRepository, null))
        .stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.WhileSubscribed(),
            null
        )

    /**
     * transformLatest cancels the previous pager's flow when a new state arrives. A null state
     * emits empty PagingData, so the list clears.
     */
    val pagingData = goodsState.transformLatest { state ->
        if (state != null) {
            emitAll((state as PagerWithMeta).pager.flow as Flow<PagingData<Any>>)
        } else {
            emit(PagingData.empty())
        }
    }.cachedIn(viewModelScope)

    val uiState = goodsState.transformLatest(PagingFlowLambda(3, 9, null))
        .stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.WhileSubscribed(),
            null
        )

    /**
     * The selected item is the same flow as uiState, so both always agree.
     */
    @Suppress("UNCHECKED_CAST")
    override val selectedItem get() = uiState as StateFlow<Meta?>

    /** The filters as the goods' pager reads them. */
    val filters get() = filterables

    // The flows the screen hands to its base, under the names it reads: the loading flag and the
    // errors of the good's request, the base's cart, the cart's quantity and the good's share link.
    // The screen sends no selection, navigation or message of its own.
    val favorites: Flow<Boolean> = resourceState3.map { it.isLoading }
    val cart get() = cartItems
    val selectedVariants: Flow<Boolean> = emptyFlow()
    val totals get() = itemsRepository.getCartQuantity()
    val navigation: Flow<Any?> = emptyFlow()
    val messages: Flow<String?> = emptyFlow()
    val errors = resourceState3.mapNotNull { it.error }
    val shareText = resourceState3.mapNotNull { it.data?.shareUrl }

    /** The good itself, once loaded: the screen's first row. */
    val goods = resourceState3.mapNotNull { it.data }
}
