package app.citylocation

import app.checkout.ShopCity
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The automatic city screen's view model against the shop stand-in: the guess by location, then the city taken. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class CityGuessTest {
    private val shop = ShopCity()

    @After
    fun stop() = shop.close()

    private fun <T> await(what: String, done: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            done()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun withNoLocationTheGuessFailsAndTheCityTakenInsteadIsStored() {
        val viewModel = RegionsViewModel(shop.cities)
        val guesses = Collections.synchronizedList(ArrayList<Resource<*>>())
        val outcomes = Collections.synchronizedList(ArrayList<Resource<*>>())
        val screen = CoroutineScope(Dispatchers.IO).launch {
            launch { viewModel.regionsState.collect { guesses += it as Resource<*> } }
            viewModel.cities.collect { outcomes += it as Resource<*> }
        }
        // No location permission here: the guess ends in an error, which offers the choice by hand.
        viewModel.incrementCounter()
        await("the guess") { guesses.lastOrNull()?.takeIf { it.status == Resource.Status.ERROR } }

        viewModel.selectCity(City(0, 2, "Тверь", "tver", false, 56.8587, 35.9176))
        val taken = await("the city taken") { outcomes.lastOrNull()?.takeIf { it.status == Resource.Status.SUCCESS } }
        screen.cancel()
        assertEquals("Тверь", (taken.data as City).name)
        assertEquals(2L, shop.db.currentCityDao().getCurrentCityId())
    }
}
