package com.quarovex.saas.directions

import org.robolectric.RobolectricTestRunner
import com.quarovex.saas.ma.ui.city_guess.LocationCityActivity
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start as Android runs it: the first
 * run asks for the city and then shows home; a later run goes straight to home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun firstRunChoosesTheCityThenShowsHome(): Unit = AppRunner().use { run ->
        run.startHome()
        // The device keeps the city chosen: Tver (2). (Its report to the shop is cancelled when the city screen closes first.)
        org.junit.Assert.assertEquals(2L, run.storedCity)
        println("Screen: ${run.screenTexts()}")
        run.savePng(File("target/start-first-run.png"))
    }

    @Test
    fun laterRunGoesStraightHome(): Unit = AppRunner().use { run ->
        run.startHome("Приволжский", "Казань")
        AppRunner().use { again ->
            again.launch().runUntil("home without the city choice") {
                assertTrue(current !is LocationCityActivity)
                current is NavigationActivity && "Главная" in screenTexts()
            }
        }
    }
}
