package com.quarovex.saas.directions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cart and checkout jobs, each from the program's start against the stub shop (on a tall screen, to see the cart whole). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CartJobsTest {

    /** Taps the [id] button in the row that shows [text]. */
    private fun AppRunner.tapIn(text: String, id: Int): AppRunner {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString().trim() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row: View = find(current.window.decorView) ?: throw AssertionError("no \"$text\": ${screenTexts()}")
        while (row.findViewById<View>(id)?.isShown != true) row = row.parent as View
        row.findViewById<View>(id).performClick()
        return this
    }

    private val ibuprofen = "Ибупрофен 200 мг, 20 таблеток"
    private val nurofen = "Нурофен 200 мг, 12 капсул"

    /** Moscow's pain tablets put in the cart from the catalog's list, one of each. */
    private fun AppRunner.fillCart(): AppRunner {
        startHome("Центральный", "Москва")
        tap("Каталог").runUntil("the catalog") { "По классификации" in screenTexts() }
        tap("По классификации").runUntil("the groups") { "Обезболивающие" in screenTexts() }
        tap("Обезболивающие").runUntil("the subgroups") { "Таблетки" in screenTexts() }
        tap("Таблетки").runUntil("the items") { nurofen in screenTexts() }
        tapIn(ibuprofen, R.id.add).runUntil("the cart tab's badge") { badge == 1 }
        return tapIn(nurofen, R.id.add).runUntil("the cart tab's badge") { badge == 2 }
    }

    private val AppRunner.badge get() = (current as NavigationActivity).viewBinding.bottomNav.getBadge(R.id.cart_nav_graph)?.number

    private val AppRunner.serverCart get() = server.shop.carts.values.single()

    @Test
    fun cartShowsItemsWithTotalAndFollowsChanges(): Unit = AppRunner().use { run ->
        run.fillCart().tap("Корзина").runUntil("the cart's total") { "235.50 ₽" in screenTexts() && "Выбрать аптеку" in screenTexts() }
        run.tapIn(ibuprofen, R.id.add).runUntil("two ibuprofen") { "321 ₽" in screenTexts() }
        run.tapIn(nurofen, R.id.delete).runUntil("nurofen removed") { nurofen !in screenTexts() && "171 ₽" in screenTexts() }
        run.runUntil("the badge") { run.badge == 1 }
    }
}
