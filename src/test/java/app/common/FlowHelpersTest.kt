/*
 * Tests the FlowConverters helpers and OneShotLiveData under Robolectric. throttle must pass the
 * first value and drop the values that arrive within the window after it. clicks must take its
 * listener off the view once collection stops. OneShotLiveData must deliver a pending value only
 * to the first observer. toFlow must return something equal to the flow it is given.
 */
package app.common

import android.app.Application
import android.view.View
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.livedata.OneShotLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowHelpersTest {
    @Test
    fun throttleLetsTheFirstValueThroughAndDropsTheBurstAfterIt() = runBlocking {
        val burst = flow {
            emit(1); emit(2); emit(3)
            // Thread.sleep blocks rather than suspends, so about 1,100 ms pass before 4 is
            // emitted. Values 2 and 3 fall inside the 1,000 ms window and are dropped; 4 falls
            // outside and passes.
            Thread.sleep(1_100)
            emit(4)
        }
        // A window of a second: a loaded machine may pause the burst itself for tens of milliseconds.
        assertEquals(listOf(1, 4), FlowConverters.throttle(burst, 1_000L).toList())
    }

    @Test
    fun clicksOfAViewArriveAsAFlow() = runBlocking {
        val view = View(ApplicationProvider.getApplicationContext<Application>())
        // first() ends the collection after one click, and the assertion below requires that
        // ending it removes the listener.
        val first = launch { FlowConverters.clicks(view).first() }
        // Waits until the listener is set, since a click before that reaches no listener.
        while (!view.hasOnClickListeners()) yield()
        view.performClick()
        first.join()
        assertEquals(false, view.hasOnClickListeners())
    }

    @Test
    fun oneShotLiveDataHoldsValuesUntilObservedAndDeliversEachOnce() {
        val data = OneShotLiveData<String>()
        data.value = "новый заказ"
        val seen = mutableListOf<String?>()
        val observer = Observer<String> { seen += it }
        // Observing and then removing consumes the pending value, so the second observer must
        // receive nothing and seen holds the string once.
        data.observeForever(observer)
        data.removeObserver(observer)
        data.observeForever(Observer { seen += it })
        assertEquals(listOf("новый заказ"), seen)
        val shared = MutableSharedFlow<Int>()
        assertEquals(shared, FlowConverters.toFlow(shared))
    }
}
