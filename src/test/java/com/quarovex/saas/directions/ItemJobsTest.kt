package com.quarovex.saas.directions

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The item part's jobs, each from the program's start: an item's screen (opened by the app's own
 * item link, as a link in a push or a banner opens it), its cart button, its reviews, a question
 * and an error report, and what's new.
 */
@RunWith(RobolectricTestRunner::class)
class ItemJobsTest {

    @Test
    fun seeAnItem(): Unit = AppRunner().use { run ->
        openItem(run, "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        val texts = allTexts(run).joinToString("\n")
        println("ITEM: $texts")
        for (shown in listOf("от 85.50 ₽", "Действующее вещество", "Ибупрофен", "В наличии в 1 аптеках, 4 шт.")) {
            assertTrue("$shown in $texts", shown in texts)
        }
        scrollTo(run, "Способ применения").tap("Способ применения")
        run.runUntil("the property's text") { "Внутрь, после еды, по 1 таблетке до 3 раз в день." in screenTexts() }
        run.back()
        scrollTo(run, "Информация от производителя").tap("Информация от производителя")
        run.runUntil("the manufacturer's page") { "Российский производитель лекарств." in screenTexts() }
    }

    /** Starts the program and opens the item with [code] by the app's item link; waits for its name. */
    private fun openItem(run: AppRunner, code: String, name: String) {
        run.startHome()
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://pharmacy.example/items/$code")).setClass(run.app, NavigationActivity::class.java))
        scrollTo(run, name)
    }

    private fun list(run: AppRunner) = views(run.windows().last()).filterIsInstance<RecyclerView>().first { it.isShown }

    /** Scrolls the screen's list from its top until [text] shows. */
    private fun scrollTo(run: AppRunner, text: String): AppRunner = run.runUntil("\"$text\" in the list") {
        val list = list(run)
        (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); run.runUntil("the list at $it", 1_000) { true }; text in screenTexts() }
    }

    /** The texts of the screen's list, scrolled through from its top. */
    private fun allTexts(run: AppRunner): List<String> {
        val list = list(run)
        return (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); run.runUntil("the list at $it", 1_000) { true }.screenTexts() }.distinct()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
