package ru.alneria.sdk.directory

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import ru.alneria.sdk.DGis
import ru.alneria.sdk.Future
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.coordinates.distance
import ru.alneria.sdk.geometry.point
import ru.alneria.sdk.positioning.LocationService

/**
 * The ViewModel is responsible for running and exposing the search/suggest results,
 * as well as showing or hiding search results.
 *
 * @param options options for searching.
 */

class SearchViewModel(options: SearchOptions): ViewModel(), SearchViewConfigurator {

    private var searchManager = searchManager(options.searchType, DGis.context())
    private var locationSource: LocationService? = null
    private var suggestFuture: Future<SuggestResult>? = null
    private var searchFuture: Future<SearchResult>? = null
    private val viewModelScope = MainScope()
    private var pageSizeFlow = options.pageSize
    private var areaOfInterestFlow: GeoRect? = null
    private var spatialRestrictionsFlow: List<GeoPoint>? = null
    private var sortingTypeFlow = options.sortingType
    private var suggestorTypeFlow = options.suggestorType
    private var allowedSuggestedTypesFlow: List<SuggestedType> = listOf()
    private var allowedSearchResulTypes: List<ObjectType> = listOf()
    private val queryFlow = MutableStateFlow("")

    /*
     Flag which determines if the next non-empty query is the first one since the query was cleared.
     */
    private var isSuggestEmittingForFirstTime: Boolean = true

    /** A flow that exposes the list of search items displayed in the UI. */
    internal val _currentItems = MutableStateFlow<List<SearchOrSuggestUiItem>>(listOf())

    private val _isResultsVisible = MutableStateFlow(false)
    internal val _uiState = MutableStateFlow<SearchUiState>(SearchUiState.NoResults)
    private val adapterItemCallback = object: AdapterItemCallback  {
        override fun searchItemTappedCallback(item: SearchOrSuggestUiItem.SearchUiItem) {
            _uiState.value = SearchUiState.UpdatedQueryFromSuggest( item.title.toString(), false)
            searchResultCallback.forEach() {
                it.directoryObjectChosen(item.directoryObject)
            }
        }

        override fun suggestItemTappedCallback(item: SearchOrSuggestUiItem.SuggestUiItem) {
            // The handler checks are independent ifs, so each matching kind runs its own branch.
            if (item.handler.isObjectHandler) {
                _uiState.value = SearchUiState.UpdatedQueryFromSuggest( item.title.toString(), false)
                searchResultCallback.forEach() {
                    it.directoryObjectChosen(item.handler.asObjectHandler!!.item)
                }
            }

            if (item.handler.isPerformSearchHandler) {
                _uiState.value = SearchUiState.UpdatedQueryFromSuggest( item.title.toString(), false)
                performSearch(item.handler.asPerformSearchHandler!!.searchQuery)
            }

            if (item.handler.isIncompleteTextHandler) {
                val currentQuery = queryFlow.value
                // Only incomplete-text suggests pass true. Object and perform-search suggests pass
                // false.
                _uiState.value = SearchUiState.UpdatedQueryFromSuggest( item.handler.asIncompleteTextHandler!!.queryText, true)
            }
        }
    }

    /** Callback that returns the result of the search */
    private val searchResultCallback = mutableListOf<SearchViewCallback>()

    /**
     * Offsets and lengths in parts count bytes of s.toByteArray() (UTF-8 on Android), not chars.
     * The bytes before each chunk's start and end are decoded back to text, so the span uses char
     * indexes. Example: in "Café bar", "bar" starts at byte 6 but at char 5.
     */
    private fun boldMatchedSubstrings(s : String, parts: List<MarkedUpTextSpan>) : SpannedString {
        val sBytes = s.toByteArray()
        val str = SpannableString.valueOf(s)
        parts.forEach { part ->
            // The char indexes follow the byte offsets, so a repeated chunk bolds the occurrence
            // that the part marks.
            val startIndex = String(sBytes, 0, part.offset.toInt()).length
            val endIndex = String(sBytes, 0, part.offset.toInt() + part.length.toInt()).length

            str.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return SpannedString(str)
    }

    init {
        viewModelScope.launch {
            // stateIn starts collecting the combined flow. The lambda is used only to update
            // _uiState: it shows Success when items exist and results are visible, and NoResults
            // otherwise.
            combine(_currentItems, _isResultsVisible) { items, isResultsVisible ->
                if (items.isEmpty() || !isResultsVisible) {
                    _uiState.value = SearchUiState.NoResults
                } else {
                    _uiState.value = SearchUiState.Success(items)
                }
            }.stateIn(viewModelScope)
        }

        viewModelScope.launch {
            // A StateFlow drops a value equal to the current one, so setting the same query again
            // starts no new suggest. Each new value closes the previous suggest and search
            // requests before anything else.
            queryFlow.collect { str ->
                suggestFuture?.close()
                searchFuture?.close()
                if (str.isNotEmpty()) {
                    // Loading is shown only for the first non-empty query after a clear. Later
                    // keystrokes keep the previous items on screen until new suggests arrive.
                    if (isSuggestEmittingForFirstTime) {
                        _uiState.value = SearchUiState.Loading
                        isSuggestEmittingForFirstTime = false
                    }

                    val query = SuggestQueryBuilder.fromQueryText(str)
                        .setLimit(pageSizeFlow)
                        .setAreaOfInterest(areaOfInterestFlow)
                        .setSuggestorType(suggestorTypeFlow)
                        .setSpatialRestriction(spatialRestrictionsFlow)

                    // An empty list means no restriction: the builder keeps its default result
                    // types.
                    if (allowedSuggestedTypesFlow.isNotEmpty()) {
                        query.setAllowedResultTypes(allowedSuggestedTypesFlow)
                    }
                    suggestFuture = searchManager.suggest(query.build())
                    suggestFuture?.onComplete(
                        resultCallback = {
                            if (it.suggests.isEmpty()) {
                                _currentItems.value = listOf()
                            }
                            _currentItems.value = it.suggests.map { suggest -> suggest.toSuggestUiItem() }
                        },
                        errorCallback = {
                            _currentItems.value = listOf()
                        }
                    )
                } else {
                    // An empty query clears the items, tells every callback the search was aborted
                    // and re-arms the Loading state for the next query.
                    suggestFuture?.close()
                    _currentItems.value = listOf()
                    searchResultCallback.forEach() {
                        it.searchAborted()
                    }
                    isSuggestEmittingForFirstTime = true
                }
            }
        }
    }

    /**
     * Show (only if search request was performed) or hide search results
     * without changing search state except of searchAborted.
     * E.g. hiding search results when opening map object card in the list.
     */
    fun hideSearchResults() {
        // _currentItems is left as it is, so showSearchResults can show the last items again.
        suggestFuture?.close()
        searchFuture?.close()
        _isResultsVisible.value = false
    }

    /**
     * Show (only if search request was performed) or hide search results
     * without changing search state except of searchAborted.
     * E.g. show search results when going back to the list from opened map object card.
     */
    fun showSearchResults() {
        _isResultsVisible.value = true
    }

    /** uiState flow containing search screen state. */
    val uiState: StateFlow<SearchUiState> = this._uiState

    /**
     * Rebuilds a query taken from a suggest handler with the current page size, area, restrictions
     * and sorting, so later setter calls apply to it.
     */
    private fun performSearch(searchQuery: SearchQuery) {

        val newSearchQuery = SearchQueryBuilder.fromQuery(searchQuery)
            .setPageSize(pageSizeFlow)
            .setAreaOfInterest(areaOfInterestFlow)
            .setSpatialRestriction(spatialRestrictionsFlow)
            .setSortingType(sortingTypeFlow)

        if (allowedSearchResulTypes.isNotEmpty()) {
            newSearchQuery.setAllowedResultTypes(allowedSearchResulTypes)
        }

        val query = newSearchQuery.build()
        runSearch(query)
    }

    /** Perform real search. */
    fun performSearch() {

        val query = SearchQueryBuilder.fromQueryText(queryFlow.value)
            .setPageSize(pageSizeFlow)
            .setAreaOfInterest(areaOfInterestFlow)
            .setSpatialRestriction(spatialRestrictionsFlow)
            .setSortingType(sortingTypeFlow)

        if (allowedSearchResulTypes.isNotEmpty()) {
            query.setAllowedResultTypes(allowedSearchResulTypes)
        }

        runSearch(query.build())
    }

    /**
     * Both pending requests are closed first so that a late suggest cannot replace the search
     * results. Only the first page is shown. A null page is reported as a successful search with
     * an empty list.
     */
    private fun runSearch(query: SearchQuery) {
        suggestFuture?.close()
        searchFuture?.close()

        this.searchFuture = searchManager.search(query)
        this.searchFuture?.onComplete(
            resultCallback = {
                val firstPage = it.firstPage
                if (firstPage != null) {
                    _currentItems.value = firstPage.items.map { item -> item.toSearchUiItem() }
                    searchResultCallback.forEach { callback ->
                        callback.searchCompletedSuccessfully(firstPage.items)
                    }
                } else {
                    _currentItems.value = listOf()
                    searchResultCallback.forEach { callback ->
                        callback.searchCompletedSuccessfully(listOf())
                    }
                }
            },
            errorCallback = {
                _currentItems.value = listOf()
                searchResultCallback.forEach() { callback ->
                    val description = it.message ?: ""
                    callback.searchCompletedWithException(description)
                }
            }
        )
    }

    private fun DirectoryObject.toSearchUiItem(): SearchOrSuggestUiItem.SearchUiItem {
        // Distance is null when there is no location provider, no last location, no marker
        // position or no point, or when distance returns null.
        val distance = locationSource?.lastLocation?.let { lastLocation ->
            markerPosition?.let { markerPosition ->
                markerPosition.point?.let { point ->
                    distance(
                        point = point,
                        other = GeoPoint(
                            latitude = lastLocation.latitude,
                            longitude = lastLocation.longitude
                        )
                    )?.let {
                        getFormattedKm(it)
                    }
                }
            }
        }

        // The whole title is bold, from the start of the empty builder to its final length.
        val title = SpannableStringBuilder().apply {
            val start = length
            append(this@toSearchUiItem.title)
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return SearchOrSuggestUiItem.SearchUiItem(
            directoryObject = this,
            title = SpannedString(title),
            subtitle = SpannedString(SpannableStringBuilder().apply {
                append(this@toSearchUiItem.subtitle)
            }),
            distance = distance,
            id = this.id,
        )
    }

    private fun Suggest.toSuggestUiItem(): SearchOrSuggestUiItem.SuggestUiItem {
        val lastLocation = locationSource?.lastLocation
        val distance =
            if (this.handler.isObjectHandler && lastLocation != null) {
                this.handler.asObjectHandler!!.item.markerPosition?.let {
                    it.point?.let { point ->
                        distance(point, GeoPoint(lastLocation.latitude, lastLocation.longitude))?.let {
                            getFormattedKm(it) }
                        }
                    }
            } else null

        var directoryObj: DirectoryObject? = null
        if (this.handler.isObjectHandler) {
            directoryObj = this.handler.asObjectHandler!!.item
        }
        val title = boldMatchedSubstrings(this.title.text, this.title.matchedParts)
        val subtitle = boldMatchedSubstrings(this.subtitle.text, this.subtitle.matchedParts)
        return SearchOrSuggestUiItem.SuggestUiItem(
            identifier = directoryObj,
            title = title,
            subtitle = subtitle,
            distance = distance,
            handler = this.handler
        )
    }

    /**
     * Call calls when search screen is closed and search results are not needed anymore.
     */
    fun closeSearch() {
        searchResultCallback.forEach {
            it.searchClosed()
        }
        // This state stays only until items or visibility change next, because the combine
        // collector then writes NoResults or Success.
        _uiState.value = SearchUiState.SearchClosed
    }

    /** Perform incomplete search. */
    fun setQuery(query: String) {
        // Visibility is set before the query so that the suggests it produces are shown.
        _isResultsVisible.value = true
        queryFlow.value = query
    }

    /**
     * Adds a callback for search view.
     */
    fun addSearchViewCallback(callback: SearchViewCallback) {
        searchResultCallback.add(callback)
    }

    /**
     * Возвращает {@code adapterItemCallback}. Эти коллбеки реализуют всё, что нужно делать при
     * клике на айтем из выдачи как саджеста, так и полной выдачи.
     */
    fun getAdapterItemCallback(): AdapterItemCallback {
        return adapterItemCallback
    }

    /**
     * The setters below only store values. They affect the next suggest or search, and a query
     * already running is not rebuilt.
     */
    override fun setAreaOfInterest(areaOfInterest: GeoRect?) {
        this.areaOfInterestFlow = areaOfInterest
    }

    override fun setSpatialRestrictions(spatialRestrictions: List<GeoPoint>?) {
        this.spatialRestrictionsFlow = spatialRestrictions
    }

    override fun setSearchType(type: SearchType) {
        // Requests already started by the previous manager are not closed here.
        this.searchManager = searchManager(type, DGis.context())
    }

    override fun setLocationProvider(provider: LocationService?) {
        this.locationSource  = provider
    }

    override fun setSortingType(sortingType: SortingType) {
        this.sortingTypeFlow = sortingType
    }

    override fun setAllowedSuggestedTypes(allowedSuggestedTypes: List<SuggestedType>) {
        allowedSuggestedTypesFlow = allowedSuggestedTypes
    }

    override fun setAllowedSearchResultTypes(allowedSearchResultTypes: List<ObjectType>) {
        allowedSearchResulTypes = allowedSearchResultTypes
    }

    override fun setPageSize(size: Int) {
        this.pageSizeFlow = size
    }

    override fun setSuggestorType(suggestorType: SuggestorType) {
        this.suggestorTypeFlow = suggestorType
    }

    override fun onCleared() {
        // Cancelling the scope stops both collectors started in init.
        suggestFuture?.close()
        searchFuture?.close()
        viewModelScope.cancel()
    }

    class Factory(private val options: SearchOptions) : ViewModelProvider.Factory {
        /**
         * This always creates a SearchViewModel, whatever modelClass is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SearchViewModel(options) as T
    }
}
