/*
 * Checks two price formatters. formatPrice groups thousands and shows kopecks only when the price
 * is not whole. formatPriceExact shows no grouping, drops the kopecks of a whole price and
 * otherwise shows them as given.
 */
package app.flow3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceFormatterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun wholePricesDropTheKopecksAndOthersKeepTwoDigits() {
        assertEquals("1,500 ₽", formatPrice(1500.0, app))
        assertEquals("1,500.50 ₽", formatPrice(1500.5, app))
        assertEquals("1500 ₽", formatPriceExact(1500.0, app))
        assertEquals("1500.25 ₽", formatPriceExact(1500.25, app))
    }
}
