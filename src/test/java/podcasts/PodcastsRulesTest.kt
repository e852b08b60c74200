/*
 * Checks the podcasts view model against a local shop server. Its paging flow must list the
 * episodes in the shop's order, and emitting an episode code must bring that episode through the
 * media flow.
 */
package podcasts

import api.ShopApiClient
import app.checkout.ApiHolder
import app.paging.pagedItems
import com.quarovex.data.valueobject.Podcast
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Shop
import shopserver.ShopServer

/** The podcasts screen: the shop's episodes page by page, and the episode of a code asked to play. */
@RunWith(RobolectricTestRunner::class)
class PodcastsRulesTest {
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val viewModel = PodcastsViewModel(ApiHolder(ShopApiClient(server).api))

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun theEpisodesAreListedAndACodeBringsItsEpisode() {
        // pagedItems keeps collecting until at least two items have arrived.
        val episodes = pagedItems(viewModel.pagingFlow) { it.size >= 2 }
        assertEquals(listOf("cold-talk", "sleep"), episodes.map { (it as Podcast).code })

        val episode = runBlocking {
            // The media collector starts first on the IO dispatcher. The code is emitted only
            // after codeRequests has a subscriber, since a tryEmit made with no subscriber could
            // be lost.
            val result = async(Dispatchers.IO) { withTimeout(60_000) { viewModel.mediaFlow.first { (it as Resource<*>).isSuccess } } }
            withTimeout(60_000) { viewModel.codeRequests.subscriptionCount.first { it > 0 } }
            viewModel.codeRequests.tryEmit("sleep")
            (result.await() as Resource<*>).data as Podcast
        }
        // The episode must match the emitted code in both name and audio URL.
        assertEquals("Здоровый сон", episode.name)
        assertEquals("https://shop.example/podcasts/sleep.mp3", episode.url)
    }
}
