package com.quarovex.saas.directions

import org.robolectric.RobolectricTestRunner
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

    @Test
    fun firstRunChoosesTheCityThenShowsHome(): Unit = AppRunner().use { run ->
        run.startHome()
        // The shop was told the device's city: Tver (2). The device's report may land after home shows.
        run.runUntil("the device's city at the shop") { server.shop.deviceCities.isNotEmpty() }
        org.junit.Assert.assertEquals(listOf(2L), run.server.shop.deviceCities.values.toList())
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
