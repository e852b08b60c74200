package app.jalrorio

import app.checkout.ShopCity
import app.checkout.StoreDependencies
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The pharmacy checks' list: the current city's pharmacies from the shop, narrowed by the search query. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class JalroRioViewModelTest {
    private val shop = ShopCity()

    @After
    fun stop() = shop.close()

    @Test
    fun theQueryNarrowsTheCitysPharmaciesByAddressOrBrand() = runBlocking {
        val viewModel = with(shop) {
            JalroRioViewModel(StoreDependencies(app, location, api, db.currentCityDao(), db.pushTokenClearDao()), cities, addresses)
        }

        suspend fun visible() = withTimeout(60_000) { viewModel.visibleStores.first { it.isNotEmpty() } }.map { it.address }
        assertEquals(listOf("ул. Тверская, 12", "Ленинский пр-т, 45"), visible())
        viewModel.onQueryChanged("  ПАРКА ")
        assertEquals(listOf("Ленинский пр-т, 45"), withTimeout(60_000) { viewModel.visibleStores.first { it.size == 1 } }.map { it.address })
        viewModel.onQueryChanged("Казань")
        assertEquals(emptyList<String>(), withTimeout(60_000) { viewModel.visibleStores.first { it.isEmpty() } }.map { it.address })
    }
}
