package com.quarovex.saas.directions

import android.app.UiModeManager
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.quarovex.saas.ma.notifications.FcmService
import org.robolectric.Robolectric
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarovex.saas.ma.ui.chat.ChatActivity
import com.quarovex.saas.ma.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The jobs of home, the menu, the theme, the notifications and the health content, from the start. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private val menuRow = "Пользовательское соглашение"

    private fun AppRunner.menu() = tap("Меню").runUntil("the menu") { menuRow in screenTexts() }

    private fun AppRunner.back(what: String, shown: String) = apply { current.onBackPressed() }.runUntil(what) { shown in screenTexts() }

    /** Scrolls the screen's list down until [shown] is on screen. */
    private fun AppRunner.scrollTo(shown: String, list: Int = R.id.secondRecyclerView) =
        runUntil(shown) { shown in screenTexts() || false.also { current.findViewById<RecyclerView>(list)?.scrollBy(0, 100) } }

    /** Swipes the screen's sideways lists (home's buttons) on until [shown] is on screen. */
    private fun AppRunner.swipeTo(shown: String) = runUntil(shown) {
        fun lists(view: View): List<RecyclerView> = (if (view is RecyclerView && view.canScrollHorizontally(1)) listOf(view) else emptyList()) +
            ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())
        shown in screenTexts() || false.also { lists(current.window.decorView).forEach { it.scrollBy(150, 0) } }
    }

    private fun AppRunner.switchOn(name: String) =
        arrayListOf<View>().also { current.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<CompoundButton>().single().isChecked

    @Test
    fun homeShowsTheServersSectionsAndTheAcquaintanceOpensFromItsCard(): Unit = AppRunner().use { run ->
        run.startHome().runUntil("the banners and buttons") { screenTexts().containsAll(listOf("Скидки недели", "Советы провизора", "Как заказать")) }
        val list = run.current.findViewById<RecyclerView>(R.id.recyclerView)!!
        val shown = HashSet<String>()
        run.runUntil("the thanks and the acquaintance card") {
            list.scrollBy(0, 100)
            shown += screenTexts()
            "Спасибо за отзыв!" in shown && shown.any { it.matches(Regex("Выполнено \\d из 3")) } && "Давайте знакомиться" in screenTexts()
        }
        run.tap("Давайте знакомиться").runUntil("the tasks") { "Включите уведомления" in screenTexts() && current.findViewById<RecyclerView>(R.id.secondRecyclerView) != null }
    }

    @Test
    fun theCentreListsThePushesAndSettingChangesReachTheServer(): Unit = AppRunner().use { run ->
        run.startHome()
        // A push of the shop, as Firebase hands it to the app.
        Robolectric.buildService(FcmService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf("notification_id" to "7", "title" to "Заказ собран", "body" to "Заберите его в аптеке")))
        run.current.findViewById<View>(R.id.action_notifications)!!.performClick()
        run.runUntil("the push in the centre") { screenTexts().containsAll(listOf("Заказ собран", "Заберите его в аптеке")) }
        run.back("home", "Скидки недели").menu().tap("Уведомления").runUntil("the settings") { "Акции и скидки" in screenTexts() }
        run.tap("Акции и скидки").runUntil("the switch off") { !switchOn("Акции и скидки") }
        // Opened again, the screen shows what the server keeps.
        run.back("the menu", menuRow).tap("Уведомления").runUntil("the settings again") { "Акции и скидки" in screenTexts() }
        run.runUntil("the server's setting") { !switchOn("Акции и скидки") && switchOn("Статус заказов") }
    }

    @Test
    fun eachMenuRowOpensItsScreen(): Unit = AppRunner().use { run ->
        run.startHome().menu()
        // The menu tab's badge: the manufacturers' unread answers, none yet.
        assertNull(run.current.findViewById<BottomNavigationView>(R.id.bottomNav)!!.getBadge(R.id.menu_nav_graph))
        mapOf(
            "Мои заказы" to "Заказы", "Купленные товары" to "Товары", "Мои адреса" to "Добавить адрес",
            "Чат с производителями" to "Диалогов пока нет", "Уведомления" to "Push-уведомления",
            "Оформление" to "Тёмная", "Расшифровка рецепта" to "Сфотографировать рецепт",
        ).forEach { (row, shown) ->
            run.tap(row).runUntil(row) { shown in screenTexts() && menuRow !in screenTexts() }
            run.back("the menu again", menuRow)
        }
        run.tap("Обратная связь").runUntil("the feedback chat") { current is ChatActivity }
        run.back("the menu again", menuRow)
        run.tap("Пользовательское соглашение").runUntil("the agreement") { current is WebActivity }
        val page = run.current.findViewById<WebView>(R.id.webView)
        run.runUntil("the agreement's address") { shadowOf(page).lastLoadedUrl != null }
        assertEquals("https://shop.example/agreement", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun theThemeChoiceIsAppliedAndSurvivesARestart(): Unit = AppRunner().use { run ->
        run.startHome().menu().tap("Оформление").runUntil("the themes") { "Тёмная" in screenTexts() }
        run.tap("Тёмная")
        val uiMode = shadowOf(run.app.getSystemService(UiModeManager::class.java))
        run.runUntil("night mode") { uiMode.applicationNightMode == UiModeManager.MODE_NIGHT_YES }
        AppRunner().use { again ->
            again.launch().runUntil("home") { "Главная" in screenTexts() }
            again.menu().tap("Оформление").runUntil("the dark theme checked") {
                current.findViewById<RadioGroup>(R.id.radioGroup).children.any { (it as RadioButton).isChecked && it.text == "Тёмная" }
            }
        }
    }

    @Test
    fun adviceWhatIfAndHowToOrderOpenFromHome(): Unit = AppRunner().use { run ->
        run.startHome().tap("Советы провизора").runUntil("the advices") { "Как сбить температуру" in screenTexts() }
        run.back("home", "Как заказать").swipeTo("Что делать, если?").tap("Что делать, если?").scrollTo("Заболело горло")
        run.tap("Заболело горло").runUntil("the answer") { "Полощите горло тёплым раствором соли." in screenTexts() }
        run.back("the topics", "Что делать, если?").back("home", "Главная").swipeTo("Как заказать")
        run.tap("Как заказать").scrollTo("Как найти товар?", R.id.recyclerView).tap("Как найти товар?")
            .runUntil("the answer") { "Найдите товар через поиск или каталог и откройте его карточку: там цены и наличие в аптеках." in screenTexts() }
    }
}
