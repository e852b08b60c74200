/*
 * Checks sign-in, the catalog, cursor-based search paging and the order life cycle against a fresh
 * ShopServer per test, through a single ShopApiClient. authToken is a delegated view of the
 * client's token, so assigning it signs the following calls. apiError mirrors ShopApiClient.error
 * for blocks written against the api field. The order test reads stock through item details before
 * and after each step to check that it is reserved and returned.
 */
package api

import com.google.gson.Gson
import com.quarovex.data.api.base.ApiError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import shopserver.Shop
import shopserver.ShopServer

/**
 * The app's ApiService over its own HTTP pieces (signing and host interceptors, the API's Gson
 * type adapters and converters, arranged as app/di builds them) against the shop stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ShopApiTest {
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val client = ShopApiClient(server)
    /**
     * Delegated to the client's token property, so reads and writes go straight to the field the
     * signing interceptor reads.
     */
    private var authToken by client::token
    private val gson: Gson = client.gson
    private val api: ApiService = client.api

    @After
    fun stop() = server.stop()

    /**
     * Takes a plain suspend block, not an ApiService receiver, so calls are written as api.x();
     * otherwise it matches ShopApiClient.error, including the 500 requirement.
     */
    private fun apiError(block: suspend () -> Unit): ApiError {
        try {
            runBlocking { block() }
        } catch (e: HttpException) {
            assertEquals(500, e.code())
            return gson.fromJson(e.response()!!.errorBody()!!.string(), ApiError::class.java)
        }
        fail("no error answer")
        throw AssertionError()
    }

    @Test
    fun signInWithTheRightPasswordOnly() = runBlocking {
        // A wrong password fails with wrong_credentials, and with no token set, fetchClient fails
        // with auth_required; the right password then yields a token that makes fetchClient
        // succeed.
        assertTrue(apiError { api.login("anna@shop.example", "nope", "device-1") }.hasCode("wrong_credentials"))
        assertTrue(apiError { api.fetchClient() }.hasCode("auth_required"))

        authToken = api.login("anna@shop.example", "secret1", "device-1").token
        assertEquals("anna@shop.example", api.fetchClient().profileEmail)
    }

    @Test
    fun catalogCitiesGroupsAndSearchPages() = runBlocking {
        val regions = api.fetchRegions().items
        // The cities are flattened in region order, then city order within each region, so the
        // expected list also pins the server's ordering.
        assertEquals(listOf("Москва", "Тверь", "Казань"), regions.flatMap { region -> region.cities.map { it.name } })
        assertEquals(3, api.fetchGroups(mapOf("city_id" to 1)).items.size)

        // With count 2 and price_desc sorting, three matching items split into two pages.
        val query = mapOf("query" to "таблет", "city_id" to 1L, "sorting_code" to "price_desc", "count" to 2)
        val first = api.searchItems(query)
        assertEquals(listOf(301L, 101L), first.items.map { it.id })
        // The first page, 301 then 101, carries next cursor "2". Passing it back as cursor_next
        // returns the remaining 102, and the last page's cursor is null, which ends paging.
        assertEquals("2", first.meta.nextCursor())
        val second = api.searchItems(query + ("cursor_next" to "2"))
        assertEquals(listOf(102L), second.items.map { it.id })
        assertEquals(null, second.meta.nextCursor())

        val inGroup = api.fetchGroupsItems(mapOf("group_id" to "cold", "city_id" to 1L)).items
        assertEquals(setOf(201L, 202L), inGroup.map { it.id }.toSet())
        // Stock of item 101 starts at 14 in city 1; the order test below relies on this figure.
        assertEquals(14, api.fetchItemDetails(mapOf("id" to 101L, "city_id" to 1L)).element!!.availableQuantity)
        assertEquals(listOf("Парацетамол 500 мг, 10 таблеток"), api.fetchSearchSuggestions(mapOf("query" to "парацет")).queries.map { it.name })
        assertTrue(apiError { api.fetchItemDetails(mapOf("id" to 999L)) }.hasCode("item_not_found"))
    }

    @Test
    fun cartBecomesAnOrderThatMovesOnAndCancels() = runBlocking {
        authToken = api.login("anna@shop.example", "secret1", "device-1").token
        val lines = listOf(mapOf("id" to 101L, "quantity" to 3), mapOf("id" to 201L, "quantity" to 1))
        val cart = api.fetchOnlineCart(mapOf("items" to lines))
        assertEquals(mapOf(101L to 3, 201L to 1), cart.items.associate { it.itemId to it.quantity })

        val check = api.checkOrder(mapOf("city_id" to 1L, "items" to cart.items.map { mapOf("id" to it.itemId, "quantity" to it.quantity) }))
        // Of the stores the check offers, the test takes the only one that has every item.
        val full = check.list.single { it.isAllItemsAvailable }
        assertEquals(11L, full.store.getId())
        // The amount is 3 × 85.5 + 310.0 = 566.5: three of item 101 plus one of item 201 at 310.
        assertEquals(3 * 85.5 + 310.0, full.amount, 0.001)

        val order = api.createOrder(mapOf("uuid" to "u-1", "city_id" to 1L, "store_id" to 11L, "items" to full.positiveItems,
            "fio" to "Анна", "phone" to "+7 900 123-45-67", "email" to "anna@shop.example")) as com.quarovex.data.valueobject.StoreOrderingResult
        assertEquals(1, order.getTotalCount())
        // Creating the order clears the signed-in client's online cart.
        assertTrue(api.fetchOnlineCart(mapOf("items" to emptyList<Any>())).items.isEmpty())
        // Creating the order reserves stock: 14 − 3 = 11 for item 101.
        assertEquals(11, api.fetchItemDetails(mapOf("id" to 101L, "city_id" to 1L)).element!!.availableQuantity)

        val active = api.fetchActiveOrders(null, null, null, 10).items.single()
        assertEquals(order.id, active.id)
        assertEquals("Новый", active.status.name)
        // A new order cannot be completed yet (order_not_ready); cancelling it moves it from the
        // active list to the finished one.
        assertTrue(apiError { api.completeOrder(order.id, 1L) }.hasCode("order_not_ready"))
        api.cancelOrder(order.id, 1L, "Передумал")
        assertTrue(api.fetchActiveOrders(null, null, null, 10).items.isEmpty())
        assertEquals("Отменён", api.fetchOverOrders(null, null, null, 10).items.single().status.name)
        // Cancelling returns the reserved three units, so stock is back to 14.
        assertEquals(14, api.fetchItemDetails(mapOf("id" to 101L, "city_id" to 1L)).element!!.availableQuantity)

        val second = api.createOrder(mapOf("uuid" to "u-2", "city_id" to 1L, "store_id" to 11L, "items" to full.positiveItems,
            "fio" to "Анна", "phone" to "79001234567")) as com.quarovex.data.valueobject.StoreOrderingResult
        // Made long ago: its status has moved on to the last.
        server.shop.order(second.id).createdAt = 0
        assertEquals("Готов к выдаче", api.fetchOrderDetails(second.id, null, 1L).element!!.status.name)
        api.completeOrder(second.id, 1L)
        // Finished orders come back with the completed order first and the cancelled one after it.
        assertEquals(listOf("Выдан", "Отменён"), api.fetchOverOrders(null, null, null, 10).items.map { it.status.name })
    }
}
