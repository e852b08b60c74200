/*
 * Offers shortcuts that build direction objects with preset defaults, and each call creates a new
 * instance.
 */
package com.quarovex.saas.directions

object DirectionsFactory {

    /**
     * The voice flag is always passed as false.
     */
    fun actionToSearch(
        query: String? = null
    ): ActionToSearch = ActionToSearch(query, false)

    /**
     * With no arguments, the id is -1 and the code is null. itemCode is passed before itemId, and
     * the third argument is always null.
     */
    fun actionToDeeplinkProduct(
        itemId: Long = -1L,
        itemCode: String? = null,
        source: String = "Диплинк"
    ): ActionToItemDetails = ActionToItemDetails(itemCode, itemId, null, source)

    fun actionToCatalog(
        parentCode: String,
        parentName: String = "Каталог",
        tag: String? = null
    ): ActionToItems = ActionToItems(parentCode, parentName, tag)

    fun actionToFilter(
        message: String? = null,
        uri: String? = null,
        screenName: String,
        screenTitle: String,
        screenAttributes: String
    ): ActionToChat = ActionToChat(message, uri, screenName, screenTitle, screenAttributes)

    fun actionToSpecialDetail(
        specialId: Long,
        source: String
    ): ActionToSpecialDetail = ActionToSpecialDetail(specialId, source)
}
