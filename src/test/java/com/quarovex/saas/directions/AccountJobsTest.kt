package com.quarovex.saas.directions

import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.quarovex.saas.ma.ui.oauth.OAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account's jobs from the program's start: sign-in, addresses, the profile. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @Test
    fun signInByThePhoneCodeSucceedsWithTheRightCodeAndAWrongOneShowsTheShopsError(): Unit = AppRunner().use { run ->
        run.startHome().tap("Меню")
        run.signIn { "0000".takeIf { code -> code != it } ?: "9999" }
        assertTrue(run.current is OAuthActivity)
        assertTrue("Неверный код" in run.screenTexts())
        run.tap("OK").back().runUntil("the sign-in methods") { current !is OAuthActivity }
        run.back().runUntil("the menu") { current is NavigationActivity }

        run.signIn().runUntil("the client in the menu") { "Анна" in screenTexts() && "Войти" !in screenTexts() }
        assertEquals(listOf("Анна"), run.server.shop.sessions.values.map { it.name }.distinct())
    }
}
