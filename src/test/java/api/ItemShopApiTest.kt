/*
 * Checks ApiService's item-level endpoints end to end against a ShopServer that is loaded from its
 * default data file and started fresh for each test, since JUnit builds a new instance of the
 * class for every test method. Two ShopApiClient instances with different device ids share that
 * server. One signs in through signIn() and acts as a user; the other stays a guest, so each test
 * can check how one client's writes look to the other. Failures are read back through
 * ShopApiClient.error, which requires an HTTP 500 with an ApiError body. stop() shuts the server
 * after each test.
 */
package api

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Shop
import shopserver.ShopServer

/**
 * What the item screens rest on, through the app's ApiService against the shop stand-in: an
 * item's details with properties and stock, its analogs and consumables, its manufacturer;
 * reviews sent, liked, edited and awaited; error reports; compatibility; what's new.
 */
@RunWith(RobolectricTestRunner::class)
class ItemShopApiTest {
    /**
     * Kept as a field, not just passed to the server, because errorReportsNeedSomethingWrong reads
     * the reports straight from the shop's state instead of through the API.
     */
    private val shop = Shop.load(ShopServer.defaultDataFile())
    private val server = ShopServer(shop).start(0)
    /**
     * The two clients differ only in device id, and their tokens are separate, so signing one in
     * leaves the other a guest.
     */
    private val anna = ShopApiClient(server, "device-anna")
    private val guest = ShopApiClient(server, "device-guest")

    @After
    fun stop() = server.stop()

    /**
     * Only sets the token; the client's SigningInterceptor reads it through a lambda on each later
     * request, so this must run before any call that needs a signed-in user.
     */
    private fun signIn() = runBlocking { anna.token = anna.api.login("anna@shop.example", "secret1", "device-anna").token }

    @Test
    fun detailsCarryPropertiesStockAndRelatedItems() = runBlocking {
        // The city id is sent along with the item id; the stock subtitle checked below is the one
        // the details carry for that city.
        val item = guest.api.fetchItemDetails(mapOf("id" to 101L, "city_id" to 1L)).element!!
        assertEquals("Ибупрофен 200 мг, 20 таблеток", item.name)
        assertEquals(85.5, item.price, 0.001)
        assertEquals("Ибупрофен", item.properties!!.single { it.name == "Действующее вещество" }.value)
        assertTrue(item.availabilityInfo!!.subtitle, item.availabilityInfo!!.subtitle.startsWith("В наличии"))

        // Analogs are checked in both directions: item 101 lists 104, and the order-analog
        // endpoint keyed by item_id 104 lists 101 back.
        assertEquals(listOf(104L), guest.api.fetchAnalogs(mapOf("id" to 101L, "city_id" to 1L)).items.map { it.id })
        assertEquals(listOf(101L), guest.api.fetchOrderAnalogs(mapOf("item_id" to 104L)).items.map { it.id })
        val together = guest.api.fetchConsumables(mapOf("id" to 101L)).items.single()
        assertEquals("Вместе покупают" to listOf(102L, 201L), together.title to together.items.map { it.id })
        assertEquals(listOf("Фармстандарт", "Контакты"),
            guest.api.fetchManufacturerDetails(mapOf("item_code" to "ibuprofen-200")).element!!.sections.map { (it as com.quarovex.data.valueobject.TitleText).title })
        // A lookup by id that the manufacturer endpoint cannot resolve comes back as a 500 with
        // code not_found, not as an empty element.
        assertTrue(guest.error { fetchManufacturerDetails(mapOf("id" to 202L)) }.hasCode("not_found"))
    }

    @Test
    fun aReviewSentShowsUpLikedByOthersAndLeavesTheAwaitedList() = runBlocking {
        signIn()
        // Before any review, the signed-in client's awaited list holds items 201 and 301.
        assertEquals(listOf(201L, 301L), anna.api.fetchNorteNex(1, 20).items.map { it.id })

        // The author is sent empty, yet the review below carries the account's name, so the test
        // expects the server to take the author from the signed-in user. The trailing null is the
        // absent image part.
        anna.api.sendItemFeedback(mapOf("uuid" to "u-1", "city_id" to 1L, "item_id" to 201L, "rating" to 4, "author" to "", "text" to "Мягко действует"), null)
        val review = guest.api.fetchItemReviews(201L, 1, 20).items.single()
        assertEquals(Triple("Анна", 4, "Мягко действует"), Triple(review.author, review.rating, review.text))
        assertTrue(review.likes.isAvailable)
        // Reviewing item 201 removes it from the awaited list and leaves only 301.
        assertEquals(listOf(301L), anna.api.fetchNorteNex(1, 20).items.map { it.id })

        guest.api.sendFeedbackLike(review.id, true)
        // Read by the review's author after the guest's like: the like count has gone from 0 to 1,
        // and the likes are no longer available to that author, while the guest saw them as
        // available.
        val rated = anna.api.fetchRatedItems(null, null, 20).items.single()
        assertEquals(Triple(201L, review.id, 1), Triple(rated.id, rated.feedbackId, rated.likes.quantity))
        assertFalse(rated.likes.isAvailable)

        anna.api.editItemFeedback(mapOf("id" to review.id, "rating" to 5, "text" to "Лучше, чем ждала"))
        assertEquals(5 to "Лучше, чем ждала", guest.api.fetchItemReviews(201L, 1, 20).items.single().let { it.rating to it.text })
        // The guest editing another client's review is refused with feedback_not_found rather than
        // a permission code.
        assertTrue(guest.error { editItemFeedback(mapOf("id" to review.id, "rating" to 1)) }.hasCode("feedback_not_found"))
        // A rating of 6 is refused with wrong_rating even though no other fields are sent.
        assertTrue(guest.error { sendItemFeedback(mapOf("item_id" to 201L, "rating" to 6), null) }.hasCode("wrong_rating"))

        anna.api.hideItemRating(301L)
        // After item 301 is hidden, and 201 was already reviewed, the main awaited list is empty.
        assertEquals(emptyList<Long>(), anna.api.fetchMainNorteNex().items.map { it.id })
    }

    @Test
    fun errorReportsNeedSomethingWrong() = runBlocking {
        // A report with both is_text_error and is_image_error false is refused as empty_report;
        // one true flag is enough for the next call to pass.
        assertTrue(guest.error { sendInstructionError(mapOf("item_id" to 101L, "is_text_error" to false, "is_image_error" to false), null) }.hasCode("empty_report"))
        val photo = MultipartBody.Part.createFormData("image", "box.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
        guest.api.sendInstructionError(mapOf("item_id" to 101L, "is_text_error" to true, "is_image_error" to false, "comment" to "Не та дозировка"), photo)
        // The stored report records has_image true because the multipart photo part was sent,
        // while the comment and flags come from the form fields.
        val report = shop.errorReports.single()
        assertEquals(listOf(101L, true, "Не та дозировка", true), listOf(report["item_id"], report["is_text_error"], report["comment"], report["has_image"]))
    }

    @Test
    fun compatibilityWarnsOfListedPairsOnly() = runBlocking {
        // The pair 103 and 101 is listed as incompatible; 101 and 201 are not listed, so they get
        // the compatible code and its text.
        assertEquals("incompatible", guest.api.checkCompatibility(103L, 101L).code)
        val fine = guest.api.checkCompatibility(101L, 201L)
        assertEquals("compatible", fine.code)
        assertTrue(fine.text, fine.text.contains("можно принимать вместе"))
    }

    @Test
    fun featuresListAndTheirNeighbours() = runBlocking {
        // The list returns feature 2 before feature 1, and the neighbours below follow that order:
        // 2 has no previous and has 1 as next, and 1 has 2 as previous.
        assertEquals(listOf(2L, 1L), guest.api.fetchFeatures(1, 20).items.map { it.id })
        val detail = guest.api.fetchFeatureDetails(2L)
        // Adding 1 to the slide count and expecting 2 means the feature carries exactly one slide.
        assertEquals(2, detail.feature!!.slides!!.size + 1)
        assertNull(detail.previousFeature)
        assertEquals(1L, detail.nextFeature!!.id)
        assertEquals(2L, guest.api.fetchFeatureDetails(1L).previousFeature!!.id)
    }
}
