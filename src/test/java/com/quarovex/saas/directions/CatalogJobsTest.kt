package com.quarovex.saas.directions

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalog's jobs, each from the program's start through the app's own navigation. */
@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {

    private val ibuprofen = "Ибупрофен 200 мг, 20 таблеток"
    private val nurofen = "Нурофен 200 мг, 12 капсул"

    @Test
    fun browseTheCatalog(): Unit = AppRunner().use { run ->
        run.startHome().tap("Каталог").runUntil("the catalog") { "По классификации" in screenTexts() }
        run.tap("По классификации").runUntil("the groups") { "Обезболивающие" in screenTexts() }
        run.tap("Обезболивающие").runUntil("the subgroups") { "Таблетки" in screenTexts() }
        run.tap("Таблетки").runUntil("the group's items") { ibuprofen in screenTexts() && "По популярности" in screenTexts() }
        // The sorting chip opens the sortings the server offers; the dearest first puts Nurofen on top.
        run.tap("По популярности").runUntil("the sortings") { "Сначала дороже" in screenTexts() }
        run.tap("Сначала дороже").runUntil("the list sorted") { screenTexts().firstOrNull { it == ibuprofen || it == nurofen } == nurofen }
        // All filters: the brands of the group's items; one brand leaves its items alone.
        val chips = run.current.findViewById<RecyclerView>(R.id.includedFilters)!!
        chips.scrollToPosition(chips.adapter!!.itemCount - 1)
        run.runUntil("the filters chip") { chips.findViewHolderForAdapterPosition(chips.adapter!!.itemCount - 1) != null }
        chips.findViewHolderForAdapterPosition(chips.adapter!!.itemCount - 1)!!.itemView.performClick()
        run.runUntil("the filters") { "Производитель" in screenTexts() && "Рекитт" in screenTexts() }
        run.tap("Рекитт").tap("Показать").runUntil("the filtered list") { nurofen in screenTexts() && ibuprofen !in screenTexts() }
        assertEquals("Таблетки", run.screenTexts().first())
    }

    @Test
    fun searchByText(): Unit = AppRunner().use { run ->
        run.startHome().tap("Каталог").runUntil("the catalog") { "Поиск в каталоге" in screenTexts() }
        run.current.findViewById<android.view.View>(R.id.searchView)!!.performClick()
        run.runUntil("the search field") { searchField(run) != null }
        // Typing asks the server for suggestions: the items whose names hold the text.
        searchField(run)!!.setQuery("гель", false)
        run.runUntil("the suggestions") { "Диклофенак гель 1%, 40 г" in screenTexts() && "Гель с арникой, 50 г" in screenTexts() }
        // Submitting shows the matching items with their prices.
        searchField(run)!!.setQuery("спрей", true)
        run.runUntil("the results") { "Спрей для горла, 30 мл" in screenTexts() && "310 ₽" in screenTexts().joinToString() }
    }

    private fun searchField(run: AppRunner): SearchView? {
        fun find(view: android.view.View): SearchView? = view as? SearchView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(run.current.window.decorView)
    }
}
