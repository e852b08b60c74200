/*
 * Drives RegionsCitiesSection inside a real RecyclerView under Robolectric. After each change the
 * list is measured and laid out again, because view holders for new positions exist only after a
 * layout pass. A region starts collapsed as one item. A tap turns it into the region plus its two
 * cities, three items. Tapping position 2 must then emit Тверь on cityClicks.
 */
package app.citychoose.coroutines

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Region
import com.quarovex.saas.directions.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manual city list: a region opens and closes on a tap, and a tapped city is the one chosen. */
@RunWith(RobolectricTestRunner::class)
class RegionsListTest {
    private fun city(id: Long, name: String) = City(0, id, name, name, false, null, null)

    @Test
    fun aTappedRegionShowsItsCitiesAndATappedCityIsChosen() = runBlocking {
        // The row views are inflated through this themed wrapper rather than the bare application
        // context.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_Megapteka)
        val section = RegionsCitiesSection()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = section
            // This first layout gives the list a size, so later passes can place its children.
            layout(0, 0, 480, 2000)
        }
        section.submitItems(listOf(Region("Центральный", listOf(city(1, "Москва"), city(2, "Тверь")), false)), null)
        list.measure(480, 2000); list.layout(0, 0, 480, 2000)
        assertEquals(1, section.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.measure(480, 2000); list.layout(0, 0, 480, 2000)
        assertEquals(3, section.itemCount)

        // Unconfined starts the collector on this thread at once. The loop below still waits until
        // cityClicks reports a subscriber.
        val chosen = async(Dispatchers.Unconfined) { section.cityClicks.first() }
        // Without this wait the click could be emitted before anyone collects it and be lost.
        while (section.cityClicks.subscriptionCount.value == 0) yield()
        // Position 0 is the region, 1 is Москва and 2 is Тверь.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("Тверь", chosen.await().name)
    }
}
