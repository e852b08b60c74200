/*
 * Defines the directory search model: options, queries, results, suggestions, and the list items
 * and states shown by the search UI. SearchOptions reads its values from layout attributes.
 * SuggestQuery and SearchQuery are immutable values made by builders and passed to SearchManager,
 * whose native methods return Futures of SuggestResult, SearchResult or a DirectoryObject. Each
 * Suggest carries a SuggestHandler that holds exactly one of three actions. A PerformSearchHandler
 * carries a ready SearchQuery, and an ObjectHandler carries a found DirectoryObject.
 * SearchViewConfigurator, SearchViewCallback and AdapterItemCallback are the interfaces between
 * the search layout, its list and the app.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import java.util.Locale
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.R
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Meter
import ru.alneria.sdk.positioning.LocationService

/** Где ищет поиск: в сети, в загруженных данных или и там, и там (значения атрибута dgis_searchType) */
enum class SearchType { ONLINE, OFFLINE, HYBRID }

/** Порядок результатов поиска (значения атрибута dgis_sortingType) */
enum class SortingType { RELEVANCE, DISTANCE, RATING }

/** Какие подсказки даёт поиск (значения атрибута dgis_suggestorType) */
enum class SuggestorType { GENERAL, ROUTE_ENDPOINT }

/** Типы подсказок; код их не называет */
enum class SuggestedType

/** Типы объектов справочника; код их не называет */
enum class ObjectType

/** Можно ли сейчас попасть в организацию; код вариантов не называет */
enum class IsOpenNow

/** Вид виджета фильтра; код вариантов не называет */
enum class WidgetType

/** Фильтр поиска, который предлагает справочник */
class DynamicFilter internal constructor(handle: Long) : NativeObject(handle)

/** Диапазон значений фильтра */
data class Range(val from: Double, val to: Double)

/** Параметры поиска [SearchLayout] */
data class SearchOptions(
    val searchType: SearchType = SearchType.ONLINE,
    val pageSize: Int = 10,
    val sortingType: SortingType = SortingType.RELEVANCE,
    val suggestorType: SuggestorType = SuggestorType.GENERAL
) {
    companion object {
        /** Параметры из атрибутов разметки (styleable DGisSearchLayout) */
        fun fromAttributes(context: Context, attrs: AttributeSet): SearchOptions {
            // Each integer attribute is used directly as an index into the enum constants, so the
            // attribute's declared values must follow the constant order here. An absent attribute
            // gives index 0, which is ONLINE, RELEVANCE or GENERAL, and a page size of 10.
            val a = context.obtainStyledAttributes(attrs, R.styleable.DGisSearchLayout)
            try {
                return SearchOptions(
                    SearchType.values()[a.getInt(R.styleable.DGisSearchLayout_dgis_searchType, 0)],
                    a.getInt(R.styleable.DGisSearchLayout_dgis_pageSize, 10),
                    SortingType.values()[a.getInt(R.styleable.DGisSearchLayout_dgis_sortingType, 0)],
                    SuggestorType.values()[a.getInt(R.styleable.DGisSearchLayout_dgis_suggestorType, 0)]
                )
            } finally {
                // The TypedArray is recycled in finally, so it is returned even when an index
                // lookup above throws.
                a.recycle()
            }
        }
    }
}

/** Объект справочника: организация, здание, адрес */
class DirectoryObject internal constructor(handle: Long) : NativeObject(handle) {
    /**
     * Each property read makes a new native call, and nothing is cached on the Kotlin side.
     */
    val id: DgisObjectId? get() = _id()
    val title: String get() = _title()
    val subtitle: String get() = _subtitle()
    val markerPosition: GeoPointWithElevation? get() = _markerPosition()

    private external fun _id(): DgisObjectId?
    private external fun _title(): String
    private external fun _subtitle(): String
    private external fun _markerPosition(): GeoPointWithElevation?
}

/** Часть текста, совпавшая с запросом: смещение и длина в байтах UTF-8 */
data class MarkedUpTextSpan(val offset: Int, val length: Int)

/** Текст с отмеченными совпадениями */
data class MarkedUpText(val text: String, val matchedParts: List<MarkedUpTextSpan>)

/** Что делает подсказка: открывает объект, запускает поиск или дополняет запрос */
class SuggestHandler private constructor(private val value: Any) {
    /**
     * The cast to Any selects the private constructor; without it the call would resolve back to
     * this same overload. Because these three constructors are the only public way in, value is
     * always one of the three handler classes.
     */
    constructor(handler: ObjectHandler) : this(handler as Any)
    constructor(handler: PerformSearchHandler) : this(handler as Any)
    constructor(handler: IncompleteTextHandler) : this(handler as Any)

    /**
     * Exactly one is-property is true, and only the matching as-property is non-null.
     */
    val isObjectHandler: Boolean get() = value is ObjectHandler
    val asObjectHandler: ObjectHandler? get() = value as? ObjectHandler
    val isPerformSearchHandler: Boolean get() = value is PerformSearchHandler
    val asPerformSearchHandler: PerformSearchHandler? get() = value as? PerformSearchHandler
    val isIncompleteTextHandler: Boolean get() = value is IncompleteTextHandler
    val asIncompleteTextHandler: IncompleteTextHandler? get() = value as? IncompleteTextHandler

    data class ObjectHandler(val item: DirectoryObject)
    data class PerformSearchHandler(val searchQuery: SearchQuery)
    data class IncompleteTextHandler(val queryText: String)
}

/** Подсказка поиска */
data class Suggest(val title: MarkedUpText, val subtitle: MarkedUpText, val handler: SuggestHandler)

data class SuggestResult(val suggests: List<Suggest>)

/** Страница результатов поиска */
data class Page(val items: List<DirectoryObject>)

data class SearchResult(val firstPage: Page?)

/** Запрос подсказок */
data class SuggestQuery(
    val text: String,
    val limit: Int,
    val areaOfInterest: GeoRect?,
    val suggestorType: SuggestorType,
    val spatialRestriction: List<GeoPoint>?,
    val allowedResultTypes: List<SuggestedType>
)

/**
 * Each setter replaces query with a copy and returns the builder for chaining. A SuggestQuery
 * already returned by build therefore stays unchanged by later setter calls.
 */
class SuggestQueryBuilder private constructor(private var query: SuggestQuery) {
    fun setLimit(limit: Int) = apply { query = query.copy(limit = limit) }
    fun setAreaOfInterest(rect: GeoRect?) = apply { query = query.copy(areaOfInterest = rect) }
    fun setSuggestorType(type: SuggestorType) = apply { query = query.copy(suggestorType = type) }
    fun setSpatialRestriction(points: List<GeoPoint>?) = apply { query = query.copy(spatialRestriction = points) }
    fun setAllowedResultTypes(types: List<SuggestedType>) = apply { query = query.copy(allowedResultTypes = types) }
    fun build(): SuggestQuery = query

    companion object {
        /**
         * Defaults are a limit of 10, no area of interest, GENERAL, no spatial restriction and an
         * empty list of allowed types.
         */
        fun fromQueryText(text: String) =
            SuggestQueryBuilder(SuggestQuery(text, 10, null, SuggestorType.GENERAL, null, emptyList()))
    }
}

/** Запрос поиска */
data class SearchQuery(
    val text: String,
    val pageSize: Int,
    val areaOfInterest: GeoRect?,
    val spatialRestriction: List<GeoPoint>?,
    val sortingType: SortingType,
    val allowedResultTypes: List<ObjectType>
)

/**
 * Works the same way as SuggestQueryBuilder: each setter makes a copy, and build returns the
 * current value.
 */
class SearchQueryBuilder private constructor(private var query: SearchQuery) {
    fun setPageSize(size: Int) = apply { query = query.copy(pageSize = size) }
    fun setAreaOfInterest(rect: GeoRect?) = apply { query = query.copy(areaOfInterest = rect) }
    fun setSpatialRestriction(points: List<GeoPoint>?) = apply { query = query.copy(spatialRestriction = points) }
    fun setSortingType(type: SortingType) = apply { query = query.copy(sortingType = type) }
    fun setAllowedResultTypes(types: List<ObjectType>) = apply { query = query.copy(allowedResultTypes = types) }
    fun build(): SearchQuery = query

    companion object {
        /**
         * Starts from an existing query. Because setters copy, the query passed in is never
         * modified.
         */
        fun fromQuery(query: SearchQuery) = SearchQueryBuilder(query)
        fun fromQueryText(text: String) =
            SearchQueryBuilder(SearchQuery(text, 10, null, null, SortingType.RELEVANCE, emptyList()))
    }
}

/** Поиск и подсказки справочника */
class SearchManager internal constructor(handle: Long) : NativeObject(handle) {
    /**
     * Asks native code for a handle and hands it to the internal constructor.
     */
    constructor(context: ru.alneria.sdk.Context, type: SearchType) : this(_constructor(context, type))

    /**
     * All three calls return a Future and do not block on the result.
     */
    external fun suggest(query: SuggestQuery): Future<SuggestResult>
    external fun search(query: SearchQuery): Future<SearchResult>
    external fun searchByDirectoryObjectId(id: DgisObjectId): Future<DirectoryObject>

    companion object {
        @JvmStatic
        private external fun _constructor(context: ru.alneria.sdk.Context, type: SearchType): Long

        /** Поиск в сети, а без сети по загруженным данным */
        @JvmStatic
        external fun createSmartManager(context: ru.alneria.sdk.Context): SearchManager
    }
}

/**
 * Takes the type before the context, the reverse of the constructor's parameter order.
 */
internal fun searchManager(type: SearchType, context: ru.alneria.sdk.Context) = SearchManager(context, type)

/** Расстояние в километрах с одним знаком после запятой, для строки dgis_formatted_km */
internal fun getFormattedKm(distance: Meter): String = String.format(Locale.getDefault(), "%.1f", distance.value / 1000)

/** Контекст с темой поиска, светлой или тёмной по системе */
internal fun contextWrapper(context: Context): Context = ContextThemeWrapper(context, R.style.DGisTheme_Search_Auto)

/** Настройки поиска [SearchLayout] */
interface SearchViewConfigurator {
    // The setters mirror the fields of SuggestQuery and SearchQuery. Area and restrictions accept
    // null, as the builders' own defaults do.
    fun setAreaOfInterest(areaOfInterest: GeoRect?)
    fun setSpatialRestrictions(spatialRestrictions: List<GeoPoint>?)
    fun setSearchType(type: SearchType)
    fun setLocationProvider(provider: LocationService?)
    fun setSortingType(sortingType: SortingType)
    fun setAllowedSuggestedTypes(allowedSuggestedTypes: List<SuggestedType>)
    fun setAllowedSearchResultTypes(allowedSearchResultTypes: List<ObjectType>)
    fun setPageSize(size: Int)
    fun setSuggestorType(suggestorType: SuggestorType)
}

/** События поиска для приложения */
interface SearchViewCallback {
    fun directoryObjectChosen(directoryObject: DirectoryObject)
    fun searchCompletedSuccessfully(items: List<DirectoryObject>)
    /**
     * A failure reaches the app only as a description string, not as the exception itself.
     */
    fun searchCompletedWithException(description: String)
    fun searchAborted()
    fun searchClosed()
}

/** Нажатия на строки списка поиска */
interface AdapterItemCallback {
    fun searchItemTappedCallback(item: SearchOrSuggestUiItem.SearchUiItem)
    fun suggestItemTappedCallback(item: SearchOrSuggestUiItem.SuggestUiItem)
}

/** Строка списка поиска */
sealed class SearchOrSuggestUiItem {
    /**
     * Spans from MarkedUpText count UTF-8 bytes, but SpannedString indexes chars, so offsets must
     * be converted before styling. For example, in a Cyrillic title each letter takes two bytes,
     * so byte offset 4 is char index 2.
     */
    abstract val title: SpannedString
    abstract val subtitle: SpannedString
    /**
     * Holds text that is already formatted; null means no distance. getFormattedKm gives one
     * decimal in the default locale, so 1534 m becomes "1.5" or "1,5".
     */
    abstract val distance: String?

    data class SearchUiItem(
        val directoryObject: DirectoryObject,
        override val title: SpannedString,
        override val subtitle: SpannedString,
        override val distance: String?,
        val id: DgisObjectId?
    ) : SearchOrSuggestUiItem()

    /**
     * Unlike SearchUiItem, the object here may be null; the tap action comes from handler.
     */
    data class SuggestUiItem(
        val identifier: DirectoryObject?,
        override val title: SpannedString,
        override val subtitle: SpannedString,
        override val distance: String?,
        val handler: SuggestHandler
    ) : SearchOrSuggestUiItem()
}

/** Что показывает [SearchLayout] */
sealed class SearchUiState {
    object Loading : SearchUiState()
    object NoResults : SearchUiState()
    object SearchClosed : SearchUiState()
    data class Success(val value: List<SearchOrSuggestUiItem>) : SearchUiState()
    /**
     * This is the only state that carries query text instead of list items. shouldUpdateQuery
     * travels alongside it as a separate flag.
     */
    data class UpdatedQueryFromSuggest(val text: String, val shouldUpdateQuery: Boolean) : SearchUiState()
}
