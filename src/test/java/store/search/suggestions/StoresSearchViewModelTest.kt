package store.search.suggestions

import app.checkout.ShopCity
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreSearchSuggest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The store search in the checkout: the saved addresses for an empty query, the city's stores for a typed one. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class StoresSearchViewModelTest {
    private val shop = ShopCity()

    @After
    fun stop() = shop.close()

    @Test
    fun aTypedQueryFindsTheCurrentCitysStores() = runBlocking {
        val viewModel = StoresSearchViewModel(shop.addresses, shop.cities)

        val saved = withTimeout(60_000) { viewModel.suggestions.first { it.status == Resource.Status.SUCCESS } }
        assertEquals(emptyList<Any>(), saved.data)

        viewModel.queryFlow.value = "тверская"
        val found = withTimeout(60_000) { viewModel.suggestions.first { !(it.data as List<*>?).isNullOrEmpty() } }
        assertEquals(listOf("ул. Тверская, 12"), (found.data as List<*>).map { (it as StoreSearchSuggest).text })
    }
}
