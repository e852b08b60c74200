package app.specials

import android.app.Application
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.FavoriteUpdater
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Special
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.Shop
import shopserver.ShopServer
import java.time.Duration

/**
 * The specials screen's list: the shop's specials page by page, narrowed by the search text, and
 * on the favourites tab only those marked as favourites.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialsRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val api = ShopApiClient(server).api
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val repository = FavoriteUpdater(db.currentCityDao(), api, AccountSession(app))
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        db.close()
        server.stop()
    }

    /** The ids the list's adapter would show, once [done] holds. */
    private fun listed(viewModel: SpecialsViewModel, done: (List<Long>) -> Boolean): List<Long> {
        val same = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as Special).id == (newItem as Special).id
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
        val none = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }
        val differ = AsyncPagingDataDiffer(same, none)
        val job = scope.launch { viewModel.pagingData.collectLatest { differ.submitData(it) } }
        val deadline = System.currentTimeMillis() + 10_000
        fun ids() = differ.snapshot().items.map { (it as Special).id }
        while (!done(ids())) {
            assertTrue("specials not listed in time: ${ids()}", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        job.cancel()
        return ids()
    }

    @Test
    fun theListNarrowsByTheSearchTextAndTheFavouritesTab() {
        val viewModel = SpecialsViewModel(repository)
        assertEquals(listOf(501L, 502L), listed(viewModel) { it.size == 2 }.sorted())

        viewModel.queryState.value = "витамин"
        assertEquals(listOf(502L), listed(viewModel) { it == listOf(502L) })

        viewModel.queryState.value = ""
        runBlocking { repository.setFavorite(501, true) }
        viewModel.favoriteState.value = true
        assertEquals(listOf(501L), listed(viewModel) { it == listOf(501L) })
    }
}
