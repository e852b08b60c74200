/*
 * Exercises the review requests end to end over one local ShopServer and one in-memory Room
 * database. Two API clients hit the same server under different device ids, and only the first
 * signs in, so the second acts as a guest. repository builds a fresh CartSyncManager for a given
 * client, but all of them share the one database. A current city inserted once is therefore seen
 * by every repository. Submissions and edits are driven through the last emission of their flows.
 * Paging goes through RatedItemsPagingSource, using the cursor keys the shop returns. Hiding goes
 * through ReviewsViewModel's selector, with the main looper pumped until a refresh event arrives.
 */
package app.reviews

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.CartSyncManager
import app.checkout.PreferencesStore
import app.checkout.ReviewSubmission
import app.checkout.ReviewSubmitter
import app.flow3.DeviceIdProvider
import app.nortenex.ReviewsViewModel
import com.quarovex.data.api.base.Meta
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.RatedItem
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import shopserver.Shop
import shopserver.ShopServer
import java.time.Duration

/**
 * The review requests as the review screens make them, through the items repository over the
 * app's database and ApiService, against the shop stand-in: a new review needs the current city,
 * an edit keeps the review, a like comes back counted, the user's reviews page by the shop's
 * cursors (a failed page is an error, not a crash), and an item taken off the awaited list stays off.
 */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class ReviewRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Both clients talk to the one server; the device id passed in keeps them apart.
     */
    private val anna = ShopApiClient(server, "device-anna")
    private val guest = ShopApiClient(server, "device-guest")

    /**
     * Each call gets its own PreferencesStore and DeviceIdProvider, while the DAOs all come from
     * the shared database.
     */
    private fun repository(client: ShopApiClient): CartSyncManager {
        val preferences = PreferencesStore(app)
        return CartSyncManager(
            app, DeviceIdProvider(app, preferences), AccountSession(app), db.remoteMetaDao(), db.itemsDao(),
            db.currentCityDao(), db.orderDao(), client.api, preferences
        )
    }

    /**
     * The login token is assigned to the signed-in client; the guest client never gets one.
     */
    private fun signIn() = runBlocking { anna.token = anna.api.login("anna@shop.example", "secret1", "device-anna").token }

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    @Test
    fun aNewReviewNeedsTheCurrentCityThenShowsUpAndItsEditKeepsIt() = runBlocking {
        signIn()
        val items = repository(anna)
        val send = ReviewSubmission("u-1", items, 201L, 4, "", "Мягко действует", null)
        // No current city has been stored yet, so the submission ends in ERROR, and the next line
        // confirms nothing was posted.
        assertEquals(Resource.Status.ERROR, send.asFlow().last().status)
        assertTrue(guest.api.fetchItemReviews(201L, 1, 20).items.isEmpty())

        db.currentCityDao().insert(City(0, 1L, "Москва", "москва", false, null, null))
        // Calling asFlow again runs the same submission afresh, and with a city now stored it
        // succeeds.
        assertTrue(send.asFlow().last().isSuccess)
        val review = guest.api.fetchItemReviews(201L, 1, 20).items.single()
        assertEquals(Triple("Анна", 4, "Мягко действует"), Triple(review.author, review.rating, review.text))

        // The edit is keyed by the review's id; single() afterwards shows the review was changed
        // rather than a second one added.
        val edit = ReviewSubmitter("u-1", review.id, 201L, 5, "Лучше, чем ждала", items, 0)
        assertTrue(edit.asFlow().last().isSuccess)
        val edited = guest.api.fetchItemReviews(201L, 1, 20).items.single()
        assertEquals(Triple(review.id, 5, "Лучше, чем ждала"), Triple(edited.id, edited.rating, edited.text))

        // The guest's repository sends the like, and the signed-in user's rated items then show
        // one like.
        val liked = repository(guest).writeReview(edited).last()
        assertTrue(liked.isSuccess)
        assertEquals(1, anna.api.fetchRatedItems(null, null, 20).items.single().likes.quantity)
    }

    @Test
    fun theUsersReviewsPageByCursorAndAnUnreachableShopIsAnError() = runBlocking {
        signIn()
        db.currentCityDao().insert(City(0, 1L, "Москва", "москва", false, null, null))
        val items = repository(anna)
        for ((uuid, item) in listOf("u-1" to 201L, "u-2" to 301L)) {
            assertTrue(ReviewSubmission(uuid, items, item, 5, "", "Хорошо", null).asFlow().last().isSuccess)
        }
        // Starts null; the paging source fills it on its first load, which the next assertion
        // checks.
        val meta = MutableStateFlow<Meta?>(null)
        val source = RatedItemsPagingSource(items, meta)
        // Refresh with no key and load size 1; the cast fails the test if the result is an Error
        // rather than a Page.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page<String, RatedItem>
        assertNotNull(meta.value)
        // The first page's nextKey is the shop's cursor; passing it back as an Append key fetches
        // the second page. Only the set of ids across both pages is compared, not their order.
        val cursor = first.nextKey!!
        val second = source.load(PagingSource.LoadParams.Append(cursor, 1, false)) as PagingSource.LoadResult.Page<String, RatedItem>
        assertEquals(setOf(201L, 301L), (first.data + second.data).map { it.id }.toSet())

        // The server is started and then stopped before any request, so its port no longer
        // answers, and the load must return LoadResult.Error rather than throw.
        val down = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
        val unreachable = repository(ShopApiClient(down))
        down.stop()
        val failed = RatedItemsPagingSource(unreachable, MutableStateFlow(null)).load(PagingSource.LoadParams.Refresh(null, 20, false))
        assertTrue(failed is PagingSource.LoadResult.Error)
    }

    @Test
    fun anItemTakenOffTheAwaitedListStaysOff() {
        signIn()
        val reviews = ReviewsViewModel(repository(anna))
        // Precondition: both items are on the awaited list before the hide.
        assertEquals(listOf(201L, 301L), runBlocking { anna.api.fetchNorteNex(1, 20).items.map { it.id } })
        val done = ArrayList<Resource<*>>()
        // Idling the looper right after the launch lets the collector start before select, so the
        // refresh event is not missed.
        val job = reviews.viewModelScope.launch { reviews.refreshEvents.collect { done += it } }
        shadowOf(Looper.getMainLooper()).idle()
        // Hides item 301; the loop below pumps the looper until a refresh event arrives or 60 s
        // pass.
        reviews.selector.select(301L)
        val deadline = System.currentTimeMillis() + 60_000
        while (done.isEmpty()) {
            assertTrue("no refresh after the hide", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        job.cancel()
        // Exactly one refresh arrives and it is a success; afterwards the shop's list no longer
        // holds 301.
        assertTrue(done.single().isSuccess)
        assertEquals(listOf(201L), runBlocking { anna.api.fetchNorteNex(1, 20).items.map { it.id } })
    }
}
