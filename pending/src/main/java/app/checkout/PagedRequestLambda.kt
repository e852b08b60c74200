package app.checkout

class PagedRequestLambda(
    private val query: String?,
    private val owner: ResponseOwner
) : suspend (Int, Int) -> EnrichJobListResponse {
    override suspend fun invoke(page: Int, count: Int): EnrichJobListResponse {
        val requestMap = LinkedHashMap<String, Any?>().apply {
            // A null or empty query leaves out the key. A whitespace-only query passes this check
            // and is sent trimmed to an empty string.
            if (!query.isNullOrEmpty()) {
                put("query", query.trim())
            }
            put("page", page)
            put("count", count)
        }
        return owner.apiService.fetchDialogItems(requestMap)
    }
}

class AdvicesPageRequestLambda(
    private val useCase: AdviceFavoriteUseCase,
    private val forceRefresh: Boolean?
) : suspend (Int, Int) -> Any? {
    /**
     * forceRefresh is passed through unchanged, null included.
     */
    override suspend fun invoke(page: Int, count: Int): Any? {
        return useCase.api.fetchAdvices(forceRefresh, page, count)
    }
}
