/*
 * Serves as a page loader in two shapes: a cursor-based call and a page-number call. The kind
 * value picks the request, and owner is cast to a different type on each path. The secondary
 * constructor passes mode through as kind.
 */
package app.checkout

class PageLoadLambda(
    private val kind: Int,
    private val owner: Any,
    private val cityId: Long
) : suspend (String?, String?, Int) -> Any?, suspend (Int, Int) -> Any? {

    // Loads one page; mode 0 asks for goods, any other mode for main goods.
    constructor(viewModel: CityDataSource, cityId: Long, mode: Int) : this(mode, viewModel, cityId)

    override suspend fun invoke(cursorPrev: String?, cursorNext: String?, count: Int): Any? {
        // Kind 0 fetches dialog messages, marks the first message as read, refreshes the unread
        // count, and then returns the page.
        if (kind == 0) {
            val citiesRepository = owner as CitiesRepository
            val messages = citiesRepository.apiService.fetchDialogMessages(cityId, cursorPrev, cursorNext, count)
            // An empty page returns early without marking anything read.
            if (messages.items.isEmpty()) return messages
            val id = messages.items.first().id
            citiesRepository.apiService.markDialogRead(cityId, id)
            // A failed unread-count refresh does not fail the page load
            try { citiesRepository.countState.tryEmit(citiesRepository.apiService.fetchUnreadCount().count) } catch (_: Exception) {}
            return messages
        }
        // Other kinds add only the cursors that are non-null, and enrich the fetched items before
        // returning the response.
        val cartSyncManager = owner as CartSyncManager
        val map = linkedMapOf<String, Any>()
        map["city_id"] = cityId
        if (cursorPrev != null) map["cursor_prev"] = cursorPrev
        if (cursorNext != null) map["cursor_next"] = cursorNext
        map["count"] = count
        val response = cartSyncManager.apiService.fetchTopItems(map)
        cartSyncManager.enrichItems(response.items)
        return response
    }

    /**
     * Page-number loading needs owner to be a CityDataSource, and it picks fetchGoods or
     * fetchMainGoods by kind.
     */
    override suspend fun invoke(page: Int, pageSize: Int): Any? {
        val api = (owner as CityDataSource).apiService
        return if (kind == 0) api.fetchGoods(
            cityId,
            page,
            pageSize
        ) else api.fetchMainGoods(
            cityId,
            page,
            pageSize
        )
    }
}
