/*
 * Drives the list sections directly as RecyclerView adapters, with no RecyclerView attached, and
 * checks what they report. Changes records every observer notification as a short string, so a
 * whole sequence is compared in one assertion. Test subclasses record bind calls the same way.
 * submitAndWait blocks until a submitted list has been diffed and applied, pumping the paused main
 * looper so that work posted to the main thread can run. Each test builds its own section, so no
 * state is shared between tests.
 */
package app.items

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules every list screen rests on: diffing into sections, hiding, checks, single-row sections, states. */
@RunWith(RobolectricTestRunner::class)
class SectionRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A bare holder over a plain View; the bind overrides in these tests never touch it.
     */
    private fun holder() = object : RecyclerView.ViewHolder(View(app)) {}

    /** Records what a section tells its RecyclerView. */
    private class Changes : RecyclerView.AdapterDataObserver() {
        /**
         * Entries read "ins start+count", "rem start+count", "chg start+count payload" and "mov
         * from>to"; a payload appears in its string form, for example CHECK.
         */
        val log = mutableListOf<String>()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { log += "ins $positionStart+$itemCount" }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { log += "rem $positionStart+$itemCount" }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { log += "chg $positionStart+$itemCount $payload" }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { log += "mov $fromPosition>$toPosition" }
    }

    /**
     * The smallest concrete list section, with layout 0, an empty holder and a bind that does
     * nothing.
     */
    private open class Strings : ObjectListSection() {
        override fun getLayoutRes(position: Int) = 0
        override fun createSectionHolder(layoutRes: Int, view: View) = object : RecyclerView.ViewHolder(view) {}
        override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any, position: Int, payloads: MutableList<Any>) {}
    }

    /**
     * The completion callback opens the latch; until then the loop idles the main looper every 5
     * ms. The loop has no overall time limit, so a callback that never fires keeps the test
     * waiting.
     */
    private fun ObjectListSection.submitAndWait(list: List<Any>) {
        val done = CountDownLatch(1)
        submitItems(list) { done.countDown() }
        while (!done.await(5, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewListIsDiffedIntoRemovalsAndInsertionsAndAHiddenSectionKeepsItsDataSilently() {
        val section = Strings()
        val changes = Changes().also { section.registerAdapterDataObserver(it) }
        section.submitAndWait(listOf("a", "b", "c"))
        section.submitAndWait(listOf("a", "c", "d"))
        // First submit into an empty section gives "ins 0+3". Going from a,b,c to a,c,d inserts d
        // at 3 ("ins 3+1") and then removes b at 1 ("rem 1+1"), in that order.
        assertEquals(listOf("ins 0+3", "ins 3+1", "rem 1+1"), changes.log)
        assertEquals(listOf("a", "c", "d"), (0..2).map { section.getItemAt(it) })

        changes.log.clear()
        // While hidden, the section keeps the new list but shows 0 rows and notifies nothing;
        // sectionCount still reports 1.
        section.setShown(false)
        section.submitAndWait(listOf("d"))
        assertEquals(0, section.itemCount)
        assertEquals(1, section.sectionCount())
        // Showing it again reports the three rows still on screen as removed and the one stored
        // row as inserted; those two entries are the whole log.
        section.setShown(true)
        assertEquals(listOf("rem 0+3", "ins 0+1"), changes.log)
    }

    @Test
    fun singleChoiceKeepsOneCheckedRowAndRebindsOnlyTheCheckState() {
        val bound = mutableListOf<String>()
        val section = object : SelectableSection() {
            override fun getLayoutRes(position: Int) = 0
            override fun createSectionHolder(layoutRes: Int, view: View) = holder()
            override fun bindItemContent(viewHolder: RecyclerView.ViewHolder, data: Any, checked: Boolean) { bound += "content $data $checked" }
            override fun bindCheckState(viewHolder: RecyclerView.ViewHolder, checked: Boolean) { bound += "check $checked" }
        }
        section.submitAndWait(listOf("x", "y", "z"))
        // Registered after the submit, so the log holds only the check changes.
        val changes = Changes().also { section.registerAdapterDataObserver(it) }
        section.setChecked(1, true)
        // In single choice, checking row 2 first unchecks row 1; row 1 thus appears twice in the
        // log, once when checked and once when unchecked.
        section.setChecked(2, true)
        assertEquals(listOf("chg 1+1 CHECK", "chg 1+1 CHECK", "chg 2+1 CHECK"), changes.log)

        // A payload list of exactly CHECK calls only bindCheckState; row 1 is unchecked by now,
        // hence "check false".
        section.onBindViewHolder(holder(), 1, mutableListOf(PayloadType.CHECK))
        // An empty payload list is a full bind, which passes the stored check of row 2 ("z",
        // checked) to bindItemContent.
        section.onBindViewHolder(holder(), 2, mutableListOf())
        // A lone CHECK payload rebinds only the check state; a full bind reads the stored check.
        assertEquals(listOf("check false", "content z true"), bound)
    }

    @Test
    fun aSingleRowSectionInsertsUpdatesAndRemovesItsRowAndASpacerKeepsIt() {
        val payloadsSeen = mutableListOf<List<Any?>?>()
        val section = object : AbstractSection() {
            override fun getLayoutRes(position: Int) = 0
            override fun createSectionHolder(layoutRes: Int, view: View) = holder()
            override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) { payloadsSeen += payloads }
        }
        val changes = Changes().also { section.registerAdapterDataObserver(it) }
        // Setting an item on an empty section inserts row 0; replacing it notifies a change with
        // UPDATE, and null removes the row.
        section.setItem("title")
        section.setItem("other title")
        // The UPDATE payload does not reach bindItem, which receives an empty list; payloadsSeen
        // asserts exactly that.
        section.onBindViewHolder(holder(), 0, mutableListOf(PayloadType.UPDATE))
        section.setItem(null)
        assertEquals(listOf("ins 0+1", "chg 0+1 UPDATE", "rem 0+1"), changes.log)
        assertEquals(listOf(emptyList<Any?>()), payloadsSeen)
        assertEquals(0, section.itemCount)

        // A spacer has one row without any item being set.
        assertEquals(1, SpaceSection().itemCount)
    }

    @Test
    fun theStateRowStartsHiddenAndShowsOneStateAtATime() {
        // A state section starts with no row; each state it shows is a single row.
        val state = StateSection(StateTexts().apply { setEmptyTitle("Пусто"); setErrorAction("Повторить") })
        val section: RecyclerView.Adapter<*> = state
        assertEquals(0, section.itemCount)

        state.showLoading()
        assertEquals(StateSection.STATE_LOAD, state.state)
        assertEquals(1, section.itemCount)

        val error = StateError("Ошибка сервера", null, "Повторите попытку")
        state.showError(error)
        assertEquals(StateSection.STATE_ERROR, state.state)
        assertEquals(error, state.error)

        // After this call only the title is stored; the message and the action both read null.
        StateSection.showEmptyWithoutAction(state, "Нет заказов", "Сделайте первый заказ", 0, 2)
        assertEquals(StateSection.STATE_EMPTY, state.state)
        assertEquals("Нет заказов", state.emptyTitle)
        assertEquals(null, state.emptyMessage)
        assertEquals(null, state.emptyAction)

        // Hiding drops the row again, while sectionCount stays 1.
        state.hide()
        assertEquals(0, section.itemCount)
        assertTrue(state.sectionCount() == 1)
    }
}
