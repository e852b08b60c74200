package app.cart

/**
 * Where a list of items sends the user: the destinations BaseCartFragment's navigation collector
 * opens, each with the arguments that screen takes.
 */
sealed class CartNavDirection {
    class CatalogNavDirection(val query: String?, val actionSource: String?, val queryExpected: Boolean) : CartNavDirection()

    class SimilarProductsDirection(val screenArguments: Long, val actionSource: String?, val sourceItem: com.quarovex.data.valueobject.Item?) : CartNavDirection()

    class CategoryNavDirection(
        val query: String?,
        val brandFilterId: String?,
        val pharmaGroupFilterId: String?,
        val actionSource: String?,
        val queryExpected: Boolean?
    ) : CartNavDirection()

    class CartBrandsDirection(val filterType: String?, val actionSource: String?) : CartNavDirection()

    class CatalogNavDirectionWithBranchFilter(val query: String?, val actionSource: String?, val brandFilterId: String?) : CartNavDirection()

    class CategoryNavDirectionWithFilterType(val actionSource: String?, val filterType: String?) : CartNavDirection()
}
