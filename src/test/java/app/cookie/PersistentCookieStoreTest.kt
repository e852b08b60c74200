/*
 * Checks that PersistentCookieStore keeps cookies across instances: a cookie added through one
 * store is read by a new store on the same application context. The domain ".shop.example" must
 * match both the api and m subdomains but not an unrelated domain. After removeAll, a fresh store
 * must hold no cookies.
 */
package app.cookie

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersistentCookieStoreTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun sessionCookieSurvivesANewStoreAndMatchesSubdomains() {
        // Version 0 makes this a Netscape-style cookie, where a leading dot in the domain matches
        // subdomains.
        val cookie = HttpCookie("session", "abc").apply { domain = ".shop.example"; path = "/"; version = 0 }
        PersistentCookieStore(app).add(URI("https://api.shop.example/v1/login"), cookie)

        val reloaded = PersistentCookieStore(app)
        assertEquals(listOf("abc"), reloaded.get(URI("https://api.shop.example/v1/cart")).map { it.value })
        assertEquals(listOf("abc"), reloaded.get(URI("https://m.shop.example/")).map { it.value })
        assertTrue(reloaded.get(URI("https://other.example/")).isEmpty())

        reloaded.removeAll()
        // A new instance is used so the emptiness is read back from what was stored, not from the
        // old instance.
        assertTrue(PersistentCookieStore(app).cookies.isEmpty())
    }
}
