/*
 * Sends the city id and code to one of two group endpoints chosen by caseId: 0 returns the
 * body-part response as is, and any other value converts the main groups' items.
 */
package app.checkout

import app.action.SuspendAction
import app.nav.CommonUtils
import app.util.ListUtils

class CityCodeRequest(
    val cityId:Long,
    val code:String,
    val repo:GroupsRepository,
    val caseId: Int
) : SuspendAction<Any?>() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(): Any? = when (caseId) {

        0 -> {
            val paramMap = LinkedHashMap<String, Any?>()
            // putLong takes a map with Any? keys, hence the unchecked cast of the same map.
            CommonUtils.putLong(cityId, paramMap as LinkedHashMap<Any?, Any?>, "city_id")
            paramMap["code"] = code
            repo.apiService.fetchBodyPart(paramMap)
        }

        else -> {
            val paramMap = LinkedHashMap<String, Any?>()
            CommonUtils.putLong(cityId, paramMap as LinkedHashMap<Any?, Any?>, "city_id")
            paramMap["code"] = code
            ListUtils.convertList(repo.apiService.fetchMainGroups(paramMap).items)
        }
    }
}
