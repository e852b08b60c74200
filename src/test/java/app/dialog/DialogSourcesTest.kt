/*
 * Tests the dialog sources built on CitiesRepository against a local ShopServer. RemoteFetchTask
 * loads a dialog's header. PagingSourceProvider over PageLoadLambda pages a dialog's messages by
 * the cursors the server returns. PagerSourceFactory over PagedRequestLambda pages the items to
 * ask about by page number, with an optional query. Messages are first posted through the API, so
 * the server has a dialog to return.
 */
package app.dialog

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.CitiesRepository
import app.checkout.PageLoadLambda
import app.checkout.PagedRequestLambda
import app.checkout.PagerSourceFactory
import app.checkout.RemoteFetchTask
import com.quarovex.data.valueobject.Dialog
import app.paging.PagingSourceProvider
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.DialogItem
import com.quarovex.data.valueobject.Message
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Shop
import shopserver.ShopServer

/**
 * The manufacturer dialogs as the screens load them from the shop: a dialog's header, its messages
 * by the shop's cursors, the items to ask about by page number and narrowed by the query.
 */
@RunWith(RobolectricTestRunner::class)
class DialogSourcesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val client = ShopApiClient(server)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val repository = CitiesRepository(db.currentCityDao(), client.api)

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun aDialogsHeaderIsTheManufacturerAndTheItemAskedAbout() = runBlocking {
        // Posting on item 104 creates the dialog that the fetch below reads; the third argument is
        // passed as given.
        client.api.sendDialogMessage(104, "Можно ли детям?", "u1")
        // 104 and 0 are passed to RemoteFetchTask as given. The cast fails the test if execute
        // returns anything other than a Dialog.
        val dialog = RemoteFetchTask(repository, 104, 0).execute() as Dialog
        assertEquals(104L, dialog.itemId)
        assertEquals("Рекитт" to "Нурофен 200 мг, 12 капсул", dialog.title to dialog.subtitle)
    }

    @Test
    fun aDialogsMessagesPageOnByTheNextCursorUntilTheLast() = runBlocking {
        // Three messages on item 101, each using its own text as the third argument. With pages of
        // 2, the first page takes the first two messages and the append takes the third.
        listOf("Можно ли детям?", "А при беременности?", "Спасибо").forEach { client.api.sendDialogMessage(101, it, it) }
        // 13 is passed to PagingSourceProvider as given; invoking the provider creates the paging
        // source.
        val source = PagingSourceProvider(PageLoadLambda(0, repository, 101), 13)()

        // A Refresh with a null key starts at the beginning; 2 is the load size asked for.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Можно ли детям?", "А при беременности?"), first.data.map { (it as Message).text })
        // The append uses the first page's cursor. A null nextKey on the page it returns tells
        // Paging there is nothing more to load.
        val last = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Спасибо"), last.data.map { (it as Message).text })
        assertEquals(null, last.nextKey)
    }

    @Test
    fun theItemsToAskAboutPageByNumberAndNarrowByTheQuery() = runBlocking {
        // Keys here are page numbers starting at 1: the first page must point on to 2, and page 2
        // back to 1.
        val all = PagerSourceFactory(PagedRequestLambda(null, repository), 1)()
        val first = all.load(PagingSource.LoadParams.Refresh(null, 4, false)) as PagingSource.LoadResult.Page
        assertEquals(4, first.data.size)
        assertEquals(2, first.nextKey)
        val second = all.load(PagingSource.LoadParams.Append(2, 4, false)) as PagingSource.LoadResult.Page
        assertEquals(1, second.prevKey)
        // The list's size is compared with its set's size, so a repeated item id across pages 1
        // and 2 would make the pages overlap and fail.
        assertEquals(false, (first.data + second.data).map { (it as DialogItem).id }.let { it.size != it.toSet().size })

        // The query is passed with spaces around it, and it must still match item 104.
        val narrowed = PagerSourceFactory(PagedRequestLambda(" нурофен ", repository), 1)()
            .load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(104L), narrowed.data.map { (it as DialogItem).id })
        // A single match with a page size of 20 leaves no next page.
        assertEquals(null, narrowed.nextKey)
    }
}
