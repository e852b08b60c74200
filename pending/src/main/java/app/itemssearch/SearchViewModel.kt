package app.itemssearch

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.analytics4.TokenProvider
import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.ItemsResource
import app.checkout.ParameterRepository
import app.checkout.SessionRepository
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Suggest
import com.quarovex.data.valueobject.SuggestList
import coroutines.combineLatest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class SearchViewModel(
    val itemsRepository: CartSyncManager,
    clientRepository: SessionRepository,
    parametersRepository: ParameterRepository
) : ItemsViewModel(
    itemsRepository,
    appliedFilters = listOf(
        ItemFilterable.SortFilterableV2(null),
        ItemFilterable.DistanceFilterable(false, null, null, true, true),
        ItemFilterable.AllFilterable(false, true, false, null)
    )
), TokenProvider {

    override val selectedItem: StateFlow<Meta?> get() = itemsState

    val suggestionsVisible = MutableStateFlow<Boolean?>(null)
    val nonNullSuggestionsVisible = suggestionsVisible.filterNotNull()

    val searchParams = MutableStateFlow(SearchKey(null, null))

    /**
     * True for any non-empty raw query, so a whitespace-only query still counts as results mode
     * even though the search itself runs on the trimmed text.
     */
    val isResultsMode = searchParams
        .map { it.query.isNullOrEmpty().not() }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, false)

    val suggestQuery = MutableStateFlow<String?>(null)

    /**
     * Only the text sent to the repository is trimmed; searchParams keeps the raw input. For
     * example, "  ab " is searched as "ab".
     */
    val pagingItems = combineLatest(filterables, searchParams) { filterables, query ->
        itemsRepository.observeSearch(
            filterables = filterables,
            query = query.run { copy(query = query?.trim()) }
        )
    }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)

    /**
     * flatMapLatest cancels the previous paging stream when filters or query change. cachedIn lets
     * a recollecting list reuse the loaded pages.
     */
    val cachedPagingItems = pagingItems
        .flatMapLatest { it?.pagingData ?: emptyFlow() }
        .cachedIn(viewModelScope)

    /**
     * Null until a search result provides meta, and again whenever the result has no meta.
     */
    val itemsState = pagingItems
        .flatMapLatest { it?.meta ?: flowOf(null) }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)

    val suggestList = suggestQuery
        .flatMapLatest { itemsRepository.observeSuggestions(it) }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, SuggestList(0))

    val resourceState2 = ItemsResource(itemsRepository, 1).asFlow()
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loadingWithoutData())

    val emptyTextState = parametersRepository.parameterFlow("TEXT_SEARCH_RESULTS_EMPTY")
        .map { it?.value }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)

    /**
     * && binds tighter than ||, so an active discount filter makes this true regardless of
     * suggestions. Nothing is emitted until suggestionsVisible is set to non-null.
     */
    val combinedState = combine(
        nonNullSuggestionsVisible,
        itemsState,
        filterables
    ) { suggestionsVisible, itemsState, filterables ->
        !suggestionsVisible && itemsState?.isEmptyResults() == true || filterables.hasDiscount()
    }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, false)

    /**
     * True only in results mode and when at least one common suggest item exists.
     */
    val resultsState = combine(
        isResultsMode,
        suggestList
    ) { isResultsMode, suggestList ->
        isResultsMode && suggestList.commonItems.isEmpty().not()
    }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, false)

    val eventsFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    val effects = run {
        // The caution parameter is read once, and a missing value becomes an empty string.
        val cautionWrapper = parametersRepository.parameterFlow("SEARCH_RESULT_CAUTION")
            .map { it?.value }
            .take(1)
            .map { it.orEmpty() }
        // Only the first ClearClick yields a confirm dialog, and the flow then completes, so later
        // clear clicks produce no effect. Other events are ignored.
        eventsFlow
            .combine(cautionWrapper) { event, caution -> event to caution }
            .mapNotNull { (event, caution) -> caution.takeIf { event is ClearClick } }
            .take(1)
            .map { caution -> EffectDialogConfirm(caution) }
            .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, 0)
    }

    fun updateQuery(query: String, searchType: String, forceSearch: Boolean) {
        val query = SearchKey(query, searchType)
        // The filter is reset only when the query or search type differs from the current key,
        // which keeps filters on a repeated identical query.
        if (searchParams.value != query) {
            updateFilter(null)
        }

        searchParams.value = query
        // A forced search is also recorded as a selected query suggestion.
        if (forceSearch) {
            val suggest = Suggest.Query().apply {
                this.name = query.query
            }
            selectSuggest(suggest)
        }
    }


    fun searchItems(itemId: Long, pos: Int?, source: Int) {
        // Does nothing when there is no current query. The source code is passed through
        // unchanged.
        val query = searchParams.value.query ?: return
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            itemsRepository.search(query, itemId, pos, source)
        }

    }

    fun selectSuggest(suggest: Suggest) {
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            itemsRepository.selectSuggest(suggest)
        }
    }

    override suspend fun fetchData() {
        n8.C.c()
    }


    override fun getSecondaryName(): String? {
        return if (isResultsMode.value) {
            // A null suggestionsVisible is treated as hidden.
            if (suggestionsVisible.value ?: false) {
                "Подсказки"
            } else {
                "Список товаров"
            }
        } else {
            "История поиска"
        }
    }

    override fun getPrimaryName(): String? {
        return "Поиск товаров"
    }


}
