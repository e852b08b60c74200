package com.quarovex.saas.directions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RobolectricTestRunner
import com.quarovex.saas.ma.ui.city_choose.CityChooseActivity
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The program's start as Android runs it: the first
 * run asks for the city and then shows home; a later run goes straight to home.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Taps the view that shows [text] (or its nearest clickable parent). */
    private fun AppRunner.tap(text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString().trim() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(current.window.decorView) ?: throw AssertionError("no \"$text\" on ${current.javaClass.simpleName}: ${screenTexts()}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    @Test
    fun firstRunChoosesTheCityThenShowsHome(): Unit = AppRunner().use { run ->
        run.launch().runUntil("the city choice") { current is LocationCityActivity }
        run.current.findViewById<View>(R.id.cityChoose).performClick()
        run.runUntil("the regions") { current is CityChooseActivity && "Центральный" in screenTexts() }
        run.tap("Центральный")
        run.runUntil("the region's cities") { "Тверь" in screenTexts() }
        run.tap("Тверь")
        run.runUntil("home") { current is NavigationActivity && "Главная" in screenTexts() }
        println("Screen: ${run.screenTexts()}")
        run.savePng(File("target/start-first-run.png"))
    }

    @Test
    fun laterRunGoesStraightHome(): Unit = AppRunner().use { run ->
        run.launch().runUntil("the city choice") { current is LocationCityActivity }
        run.current.findViewById<View>(R.id.cityChoose).performClick()
        run.runUntil("the regions") { current is CityChooseActivity && "Приволжский" in screenTexts() }
        run.tap("Приволжский")
        run.runUntil("the region's cities") { "Казань" in screenTexts() }
        run.tap("Казань")
        run.runUntil("home") { current is NavigationActivity }
        AppRunner().use { again ->
            again.launch().runUntil("home without the city choice") {
                assertTrue(current !is LocationCityActivity)
                current is NavigationActivity && "Главная" in screenTexts()
            }
        }
    }
}
