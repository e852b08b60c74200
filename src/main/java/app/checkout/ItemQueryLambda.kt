/*
 * Adapts fetchSpecials to the pager's page-loading function, passing the two cursors and page
 * count with fixed query and ordering.
 */
package app.checkout

class ItemQueryLambda(val update: FavoriteUpdater, val query: String?, val orderBy: Boolean?, val direction: Long?) :
        suspend (String?, String?, Int) -> Any? {
    override suspend fun invoke(first: String?, second: String?, count: Int): Any? {
        return update.apiService.fetchSpecials(query, orderBy, direction, first, second, count)
    }

}
