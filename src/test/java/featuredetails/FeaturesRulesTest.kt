/*
 * Covers the what's-new list and its stories against a local shop server holding two features,
 * through one AppRepository over an in-memory database and the server's API. Marking a feature
 * viewed through the stories view model must show up in the list view model's paging data. The
 * stories paging source must start at the opened feature and page to its neighbour. The stories
 * view model must set its page position only once the opened feature is among the submitted items.
 * Paging output is read through an AsyncPagingDataDiffer run on the main looper.
 */
package featuredetails

import android.app.Application
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AppRepository
import app.paging.FeaturePagingSource
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Feature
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
import app.navigation2.FeaturesViewModel as FeaturesListViewModel

/**
 * What's new: the list shows which features were seen, the stories mark the features they show
 * as seen, walk from the one opened through its neighbours, and open at that one.
 */
@RunWith(RobolectricTestRunner::class)
class FeaturesRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    /**
     * Built without allowMainThreadQueries, so Room would reject DAO calls made on the main
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).build()
    private val repository = AppRepository(db.featureViewedDao(), ShopApiClient(server).api)
    /**
     * Under Robolectric, Dispatchers.Main runs on the main looper, so collection advances only
     * while the test idles that looper; stop cancels whatever is left.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        db.close()
        server.stop()
    }

    /** The features of the list screen's paging, read as its adapter would, once [done] holds. */
    private fun listed(viewModel: FeaturesListViewModel, done: (List<Feature>) -> Boolean): List<Feature> {
        // Items match by id and contents by equality, so a changed isViewed on the same id counts
        // as an update rather than a new item.
        val same = object : DiffUtil.ItemCallback<Feature>() {
            override fun areItemsTheSame(oldItem: Feature, newItem: Feature) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Feature, newItem: Feature) = oldItem == newItem
        }
        // No adapter exists, so update callbacks are ignored and only the differ's snapshot is
        // read.
        val none = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }
        val differ = AsyncPagingDataDiffer(same, none)
        // collectLatest hands each new PagingData to the differ and drops an older submission when
        // a newer one arrives.
        val job = scope.launch { viewModel.pagingData.collectLatest { differ.submitData(it) } }
        // The loop idles the looper in 50 ms steps until done accepts the snapshot, and fails
        // after 60 seconds, reporting the items seen so far.
        val deadline = System.currentTimeMillis() + 60_000
        while (!done(differ.snapshot().items)) {
            assertTrue("features not listed in time: ${differ.snapshot().items}", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Cancelling ends the collection, so a later call on the same view model starts with a new
        // differ.
        job.cancel()
        return differ.snapshot().items
    }

    @Test
    fun featuresSeenInTheStoriesShowAsSeenInTheList() {
        val list = FeaturesListViewModel(repository)
        val first = listed(list) { it.size == 2 }
        // The list orders feature 2 before feature 1, and neither starts as seen.
        assertEquals(listOf(2L to false, 1L to false), first.map { it.id to it.isViewed })

        // The stories view model shares only the repository with the list, so the seen flag must
        // reach the list through it.
        runBlocking { MarkFeatureViewed(FeaturesViewModel(repository), 1L).markViewed() }
        // done waits for a seen flag, not just two items, so a first delivery of the old data does
        // not end the wait.
        val after = listed(list) { it.size == 2 && it.any { f -> f.isViewed } }
        assertEquals(listOf(2L to false, 1L to true), after.map { it.id to it.isViewed })
    }

    @Test
    fun storiesWalkFromTheFeatureOpenedToItsNeighbours() = runBlocking {
        // Feature 2 is marked first, so the prepended page can show it as viewed.
        runBlocking { MarkFeatureViewed(FeaturesViewModel(repository), 2L).markViewed() }
        val source = FeaturePagingSource(repository.appDao, repository.api, 1L)
        // The source is opened at feature 1, so a refresh with a null key and size 1 returns just
        // feature 1. With the order [2, 1], the previous key is 2 and there is no next key.
        val opened = source.load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1L), opened.data.map { it.id })
        assertEquals(2L to null, opened.prevKey to opened.nextKey)
        // Prepending with key 2 loads feature 2, now viewed; its page has no previous key and
        // points forward to 1.
        val before = source.load(PagingSource.LoadParams.Prepend(2L, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(2L to true), before.data.map { it.id to it.isViewed })
        assertEquals(null to 1L, before.prevKey to before.nextKey)
    }

    @Test
    fun storiesOpenAtTheFeatureChosenOnce() {
        val stories = FeaturesViewModel(repository)
        // Feature 1 is the one opened, and every load state is NotLoading, so only the submitted
        // items decide the position.
        stories.featureState.value = 1L
        val loaded = androidx.paging.CombinedLoadStates(
            androidx.paging.LoadState.NotLoading(false), androidx.paging.LoadState.NotLoading(false), androidx.paging.LoadState.NotLoading(false),
            androidx.paging.LoadStates(androidx.paging.LoadState.NotLoading(false), androidx.paging.LoadState.NotLoading(false), androidx.paging.LoadState.NotLoading(false))
        )
        // With no items, the opened feature cannot be found, so no position is set.
        stories.onFeatureConditionsSubmitted(loaded, emptyList<Feature>())
        assertEquals(null, stories.pagePositionLive.value)
        val features = runBlocking { listOf(repository.api.fetchFeatureDetails(2L).feature, repository.api.fetchFeatureDetails(1L).feature) }
        // Feature 1 sits at index 1 in [2, 1], which gives position 1.
        stories.onFeatureConditionsSubmitted(loaded, features)
        assertEquals(1, stories.pagePositionLive.value)
        // In the reversed list feature 1 is at index 0, yet the position stays 1: it is set once
        // and not recomputed.
        stories.onFeatureConditionsSubmitted(loaded, features.reversed())
        assertEquals(1, stories.pagePositionLive.value)
    }
}
