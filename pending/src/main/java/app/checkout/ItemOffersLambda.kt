package app.checkout

import app.nav.CommonUtils

class ItemOffersLambda(
    val itemId:Long,
    val storeId:Long,
    val cityId:Long,
    val repo:CartSyncManager
) : suspend (Int,Int)->Any? {


    /**
     * Called once per page. Only page and count vary between calls, while the other parameters are
     * fixed at construction.
     */
    override suspend fun invoke(
        page:Int,
        count:Int
    ):Any?{

        val paramMap = LinkedHashMap<String, Any?>()
        CommonUtils.putLong(itemId, paramMap, "item_id")
        CommonUtils.putLong(storeId, paramMap, "store_id")
        paramMap["city_id"] = cityId
        paramMap["page"] = page
        paramMap["count"] = count

        return repo.apiService.fetchOrderAnalogs(paramMap)}
}
