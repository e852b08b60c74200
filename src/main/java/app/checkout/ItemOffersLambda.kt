/*
 * A paging loader: given page and count, it posts them with the fixed item, store and city ids to
 * fetchOrderAnalogs and returns the raw response.
 */
package app.checkout


class ItemOffersLambda(
    val itemId:Long,
    val storeId:Long,
    val cityId:Long,
    val repo:CartSyncManager
) : suspend (Int,Int)->Any? {


    override suspend fun invoke(
        page:Int,
        count:Int
    ):Any?{

        val paramMap = LinkedHashMap<String, Any?>()
        paramMap["item_id"] = itemId
        paramMap["store_id"] = storeId
        paramMap["city_id"] = cityId
        paramMap["page"] = page
        paramMap["count"] = count

        return repo.apiService.fetchOrderAnalogs(paramMap)}
}
