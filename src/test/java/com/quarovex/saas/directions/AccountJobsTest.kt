/*
 * Runs the app end to end under Robolectric through AppRunner, which starts the home screen
 * against a stub shop server and is closed by use after each test. Each test taps visible texts,
 * types into fields by id and waits with runUntil for a named condition on the current activity,
 * dialog, navigation destination, tab or screen texts. It then checks what the shop's server state
 * holds: its sessions, the codes it sent and the stored addresses. The tests cover phone and
 * e-mail sign-in, password restore and change, addresses, profile edit and removal, sign-out and a
 * share link.
 */
package com.quarovex.saas.directions

import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.quarovex.saas.ma.ui.oauth.OAuthActivity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // Given a code, the function returns 0000 unless that is the code, then 9999, so the code
        // it gives never matches the one handed in.
        run.signIn { "0000".takeIf { code -> code != it } ?: "9999" }
        assertTrue(run.current is OAuthActivity)
        assertTrue("Неверный код" in run.screenTexts())
        // Dismissing the error and going back twice leaves the OAuth screens and returns to the
        // menu.
        run.tap("OK").back().runUntil("the sign-in methods") { current !is OAuthActivity }
        run.back().runUntil("the menu") { current is NavigationActivity }

        // The plain signIn then succeeds: the client's name shows and Войти is gone.
        run.signIn().runUntil("the client in the menu") { "Анна" in screenTexts() && "Войти" !in screenTexts() }
        // distinct folds repeated sessions together, so there may be several, but all must belong
        // to Анна.
        assertEquals(listOf("Анна"), run.server.shop.sessions.values.map { it.name }.distinct())
    }

    @Test
    fun signInByEmailAndPasswordSucceedsAndAWrongPasswordShowsTheShopsError(): Unit = AppRunner().use { run ->
        run.startHome().emailForm()
        run.type(R.id.email, "anna@shop.example").type(R.id.password, "wrong").tap("Войти")
        // The shop's refusal shows as a dialog, which is read before it is dismissed.
        run.runUntil("the shop's refusal") { dialog != null }
        assertTrue("Неверный email или пароль" in run.screenTexts())
        run.tap("OK").runUntil("the form again") { dialog == null }
        // The same form, now with the password the shop holds for this e-mail.
        run.type(R.id.password, "secret1").tap("Войти")
        // The e-mail sign-in opens the client's profile in the app shell.
        run.runUntil("the profile") { current is NavigationActivity && "Анна" in screenTexts() && "Удалить профиль" in screenTexts() }
    }

    /** The e-mail sign-in's profile is under Меню in the bottom bar; Меню, then Главная goes home on its first tap. */
    @Test
    fun afterTheEmailSignInTheBarChecksMenuAndGlavnayaGoesHome(): Unit = AppRunner().use { run ->
        run.startHome().emailForm().type(R.id.email, "anna@shop.example").type(R.id.password, "secret1").tap("Войти")
        // The profile must show with the bar's checked tab set to the menu graph.
        run.runUntil("the profile under Меню") { current is NavigationActivity && "Удалить профиль" in screenTexts() && tab == R.id.menu_nav_graph }
        // A tap on Меню while under it leads to the menu fragment itself.
        run.tap("Меню").runUntil("the menu") { destination == R.id.menuFragment }
        run.tap("Главная").runUntil("home") { destination == R.id.homeFragment }
    }

    @Test
    fun aForgottenPasswordIsSetAnewByTheEmailedCodeAndSignsIn(): Unit = AppRunner().use { run ->
        run.startHome().emailForm().tap("Забыли пароль?").runUntil("the restore form") { "Получить код" in screenTexts() }
        run.type(R.id.emailEditText, "anna@shop.example").tap("Получить код")
        run.runUntil("the code form") { "Подтвердить" in screenTexts() }
        // The code is taken from what the shop sent to the address: the text after the first ": ".
        run.type(R.id.code, run.server.shop.sent.getValue("anna@shop.example").substringAfter(": ")).tap("Подтвердить")
        run.runUntil("the new password form") { "Сменить пароль" in screenTexts() }
        run.type(R.id.newPassword, "secret2").tap("Сменить пароль")
        run.runUntil("the signed-in menu") { current is NavigationActivity && "Анна" in screenTexts() }
        // single fails if the restore left more than one session.
        assertEquals("secret2", run.server.shop.sessions.values.single().password)
    }

    @Test
    fun anAddressIsAddedFromTheGeocodersSuggestionsThenEditedAndTheShopHoldsIt(): Unit = AppRunner().use { run ->
        run.startHome().signIn().tap("Мои адреса").runUntil("the addresses") { "Добавить адрес" in screenTexts() }
        run.tap("Добавить адрес").runUntil("the new address") { "Адрес" in screenTexts() }
        // Typing part of a street waits for the geocoder's suggestion to appear on screen.
        run.type(R.id.address, "Советская").runUntil("the suggestions") { "Тверь, ул. Советская, 10" in screenTexts() }
        run.tap("Тверь, ул. Советская, 10").type(R.id.nameText, "Дача").runUntil("the save") { "Сохранить адрес" in screenTexts() }
        // The list must show both the chosen name and the picked address.
        run.tap("Сохранить адрес").runUntil("the list") { "Мои адреса" in screenTexts() && "Дача" in screenTexts() && "Тверь, ул. Советская, 10" in screenTexts() }

        run.tap("Дача").runUntil("the address") { "Сохранить изменения" in screenTexts() }
        run.type(R.id.nameText, "Дом у реки").tap("Сохранить изменения")
        // The old name must be gone, so the edit changed the entry and did not add a second one.
        run.runUntil("the list") { "Мои адреса" in screenTexts() && "Дом у реки" in screenTexts() && "Дача" !in screenTexts() }
        // The shop holds exactly one address, with the edited name and the picked address.
        val held = run.server.shop.sessions.values.single().addresses.single()
        assertEquals(listOf("Дом у реки", "Тверь, ул. Советская, 10"), listOf(held["name"], held["address"]))
    }

    /** An address left empty is marked, and the mark goes once the field, left again, holds an address. */
    @Test
    fun theMissingAddressMarkGoesOnceTheFieldHoldsAnAddress(): Unit = AppRunner().use { run ->
        run.startHome().signIn().tap("Мои адреса").runUntil("the addresses") { "Добавить адрес" in screenTexts() }
        run.tap("Добавить адрес").runUntil("the new address") { "Адрес" in screenTexts() }
        // Looks the field up on the current activity at each call, so it follows the screen in
        // view.
        val field = { id: Int -> run.current.findViewById<EditText>(id)!! }
        // Focusing the name field leaves the still empty address field, which marks it.
        field(R.id.nameText).requestFocus()
        run.runUntil("the missing address") { "Укажите адрес" in screenTexts() }
        run.type(R.id.address, "Советская").runUntil("the suggestions") { "Тверь, ул. Советская, 10" in screenTexts() }
        run.tap("Тверь, ул. Советская, 10")
        // Back in the field, the picked address is put into it; leaving it then takes the mark away.
        field(R.id.address).requestFocus()
        run.runUntil("the picked address in the field") { field(R.id.address).text.toString() == "Тверь, ул. Советская, 10" }
        field(R.id.nameText).requestFocus()
        // The mark is checked only once focus has really moved to the name field.
        run.runUntil("the name field") { field(R.id.nameText).isFocused }
        assertFalse("Укажите адрес" in run.screenTexts())
    }

    @Test
    fun theProfileChangeReachesTheShopThenTheProfileIsRemoved(): Unit = AppRunner().use { run ->
        run.startHome().signIn().tap("Мой профиль").runUntil("the profile") { "Удалить профиль" in screenTexts() }
        // The shop's session object, read again by the wait below, so it ends when the server's
        // record changes.
        val anna = run.server.shop.sessions.values.single()
        run.type(R.id.name, "Анна Петрова").tap("Сохранить")
        run.runUntil("the shop to hear of it") { anna.name == "Анна Петрова" }

        // After saving, the app returns to the menu with the new name.
        run.runUntil("the menu again") { "Анна Петрова" in screenTexts() && "Удалить профиль" !in screenTexts() }
        run.tap("Мой профиль").runUntil("the profile") { "Удалить профиль" in screenTexts() }
        run.tap("Удалить профиль").runUntil("the reasons") { "Не нравится приложение" in screenTexts() }
        // The remove button is clicked through its view rather than by a text.
        run.tap("Не нравится приложение").current.findViewById<android.view.View>(R.id.buttonRemove).performClick()
        run.runUntil("the removal") { "Профиль удалён" in screenTexts() }
        // The shop drops the client with its sessions; the device signs out.
        run.runUntil("the sign-out") { server.shop.sessions.isEmpty() && android.accounts.AccountManager.get(app).accounts.isEmpty() }
        // "В каталог" lands on the catalog under its tab; the tabs then open on their first tap.
        run.tap("В каталог").runUntil("the catalog") { destination == R.id.catalogFragment && tab == R.id.catalog_nav_graph && "По классификации" in screenTexts() }
        // Главная opens home on the first tap after the catalog.
        run.tap("Главная").runUntil("home") { destination == R.id.homeFragment }
        run.tap("Меню").runUntil("the menu") { destination == R.id.menuFragment }
    }

    @Test
    fun theProfilesEmailOpensThePasswordChangeAndTheShopHoldsTheNewOne(): Unit = AppRunner().use { run ->
        run.startHome().signIn().tap("Мой профиль").runUntil("the profile's sign-in methods") { "anna@shop.example" in screenTexts() }
        run.tap("anna@shop.example").runUntil("the e-mail screen") { "Сменить пароль" in screenTexts() && "Удалить профиль" !in screenTexts() }
        // The e-mail screen's field is filled with the account's address.
        assertEquals("anna@shop.example", run.current.findViewById<EditText>(R.id.etEmail).text.toString())
        run.tap("Сменить пароль").runUntil("the password change") { current is com.quarovex.saas.ma.ui.change_password.ChangePasswordActivity }
        run.type(R.id.oldPassword, "secret1").type(R.id.newPassword, "secret2").tap("Сменить пароль")
        // secret1 is the password the shop holds; the wait ends when its session holds secret2.
        run.runUntil("the new password at the shop") { server.shop.sessions.values.single().password == "secret2" }
    }

    /** Signed out, the menu is a guest's: the client's counts go with the client. */
    @Test
    fun signingOutLeavesTheMenuWithNoClientCards(): Unit = AppRunner().use { run ->
        run.startHome().signIn().runUntil("the client's counts") { "Отзывов" in screenTexts() }
        // Signed in, the menu shows the client's counts before the sign-out starts.
        run.tap("Мой профиль").runUntil("the profile") { "Выйти" in screenTexts() }
        run.tap("Выйти").runUntil("the question") { "Выйти из профиля?" in screenTexts() }
        // The second Выйти answers the question; the menu then shows the guest's prompt and no
        // counts.
        run.tap("Выйти").runUntil("the guest's menu with no cards") { "Войдите, чтобы видеть заказы и отзывы" in screenTexts() && "Отзывов" !in screenTexts() }
    }

    @Test
    fun shareWithFriendsOpensFromItsLink(): Unit = AppRunner().use { run ->
        run.startHome().start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://pharmacy.example/share")).setClass(run.app, NavigationActivity::class.java))
        run.runUntil("the sharing screen") { "Расскажите друзьям о нашей аптеке: отправьте им ссылку на приложение." in screenTexts() }
    }

    /** From home to the e-mail sign-in form: the menu's "Войти", then "Войти по почте". */
    private fun AppRunner.emailForm() = tap("Меню").runUntil("the menu") { "Войти" in screenTexts() }.tap("Войти")
        .runUntil("the sign-in methods") { "Войти по почте" in screenTexts() }
        .tap("Войти по почте").runUntil("the e-mail form") { "Забыли пароль?" in screenTexts() }
}
