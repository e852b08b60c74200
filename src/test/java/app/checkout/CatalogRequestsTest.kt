package app.checkout

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.BodyPart
import com.quarovex.data.valueobject.Group
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.productsearch.suggest.SuggestViewModel
import quiz.QuizViewModel
import shopserver.Shop
import shopserver.ShopServer

/**
 * What the catalog and quiz screens rest on, through the app's requests against the shop stand-in:
 * a tapped body part brings its tags (each leading to a catalog group), a group code its groups,
 * the quiz screen's view model the quiz of the code it is given, the products search's view
 * model the products whose names hold the query, and a special marked as a favourite shows in the
 * favourites' list until it is unmarked.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogRequestsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val api = ShopApiClient(server).api
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val repository = GroupsRepository(db.currentCityDao(), api)

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    @Test
    fun bodyPartBringsItsTagsAndAGroupCodeItsGroups() = runBlocking {
        val part = CityCodeRequest(1, "head", repository, 0).execute() as BodyPart
        assertEquals("Голова", part.name)
        assertEquals(listOf("Головная боль", "Насморк"), part.tags!!.map { it.name })
        assertTrue(part.tags!!.all { !it.groupCode.isNullOrEmpty() })

        @Suppress("UNCHECKED_CAST")
        val groups = CityCodeRequest(1, "cold", repository, 1).execute() as List<Group>
        assertTrue(groups.any { it.code == "cold" })
    }

    @Test
    fun quizScreenLoadsTheQuizOfItsCode() = runBlocking {
        val viewModel = QuizViewModel(app, AppRepository(db.featureViewedDao(), api))
        viewModel.codeFlow.value = "first-aid"
        val quiz = withTimeout(60_000) { viewModel.resultState.first { it.isSuccess } }.data!!
        assertEquals("Квиз: первая помощь", quiz.title)
        assertEquals("https://shop.example/quizzes/first-aid/play", quiz.quizUrl)
    }

    @Test
    fun productsSearchListsTheProductsNamedByTheQuery() = runBlocking {
        val viewModel = SuggestViewModel(ApiServiceHolder(api))
        assertEquals(null, viewModel.resultsState.value.data)
        viewModel.pendingFlow.value = "парацетамол"
        val products = withTimeout(60_000) { viewModel.resultsState.first { it.isSuccess && it.data != null } }.data!!
        assertTrue(products.isNotEmpty())
        assertTrue(products.all { it.name.lowercase().contains("парацетамол") })
    }

    @Test
    fun aSpecialMarkedFavouriteShowsInTheFavouritesUntilUnmarked() = runBlocking {
        val favorites = FavoriteUpdater(db.currentCityDao(), api, AccountSession(app))
        suspend fun favouriteIds() = api.fetchSpecials(null, true, null, null, null, 20).items.map { it.id }
        assertEquals(emptyList<Long>(), favouriteIds())

        favorites.setFavorite(501, true)
        assertEquals(listOf(501L), favouriteIds())
        assertTrue(api.fetchSpecials(null, null, null, null, null, 20).items.single { it.id == 501L }.isFavorite)

        favorites.setFavorite(501, false)
        assertEquals(emptyList<Long>(), favouriteIds())
    }
}
