/*
 * Robolectric tests that drive the app's home screen, menu, theme choice, push notifications and
 * advice screens the way a user would, on a tall screen so that more rows are laid out at once.
 * Each test opens an AppRunner inside use, starts or relaunches the app, taps views by their
 * visible text and waits with runUntil on screen texts or app state. Some tests first seed the
 * runner's server (an order, a manufacturer's answer) or hand pushes straight to FcmService. The
 * private helpers below combine those taps and waits, and all of them read the runner's current
 * activity.
 */
package com.quarovex.saas.directions

import android.app.NotificationManager
import android.app.UiModeManager
import app.checkout.PreferencesStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.os.Looper
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity
import java.time.Duration
import com.quarovex.data.valueobject.Advice
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.quarovex.saas.ma.notifications.FcmService
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import shopserver.Shop
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import android.webkit.WebView
import android.widget.TextView
import com.quarovex.saas.ma.ui.chat.ChatActivity
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment
import com.quarovex.saas.ma.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The jobs of home, the menu, the theme, the notifications and the health content, from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HomeJobsTest {

    /**
     * The agreement row's text marks the menu as being on screen; menu() and back() wait for it,
     * and the menu rows test waits for it to be gone to know a row has left the menu.
     */
    private val menuRow = "Пользовательское соглашение"

    /**
     * Taps the bottom tab, then waits until the menu's rows have been drawn.
     */
    private fun AppRunner.menu() = tap("Меню").runUntil("the menu") { menuRow in screenTexts() }

    /**
     * Goes back, then waits until [shown] is on screen; [what] only labels the wait.
     */
    private fun AppRunner.back(what: String, shown: String) = back().runUntil(what) { shown in screenTexts() }

    /** Scrolls the screen's list down until [shown] is on screen. */
    private fun AppRunner.scrollTo(shown: String, list: Int = R.id.secondRecyclerView) =
        runUntil(shown) { shown in screenTexts() || false.also { current.findViewById<RecyclerView>(list)?.scrollBy(0, 100) } }

    /** Scrolls the row that shows [beside] sideways until [shown] is on screen. */
    private fun AppRunner.scrollRowTo(shown: String, beside: String) = runUntil(shown) {
        // The block returns false after scrolling, so each failed check moves the row 100 px
        // sideways before runUntil checks again; first() throws if no view shows [beside].
        shown in screenTexts() || false.also {
            var row = arrayListOf<View>().also { current.window.decorView.findViewsWithText(it, beside, View.FIND_VIEWS_WITH_TEXT) }.first()
            // Climbs from the label up to the nearest RecyclerView ancestor, which is the sideways
            // row that holds the label.
            while (row !is RecyclerView) row = row.parent as View
            row.scrollBy(100, 0)
        }
    }

    /**
     * Reads whether the one switch labelled [name] is checked; single() throws unless exactly one
     * CompoundButton carries that text.
     */
    private fun AppRunner.switchOn(name: String) =
        arrayListOf<View>().also { current.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<CompoundButton>().single().isChecked

    @Test
    fun homeShowsTheServersSectionsAndTheAcquaintanceOpensFromItsCard(): Unit = AppRunner().use { run ->
        run.startHome().runUntil("the banners and buttons") { screenTexts().containsAll(listOf("Скидки недели", "Советы провизора", "Как заказать")) }
        // Home's list is scrolled by hand, 100 px per check, because the cards wanted lie below
        // the banners.
        val list = run.current.findViewById<RecyclerView>(R.id.recyclerView)!!
        val shown = HashSet<String>()
        // Texts from every scroll position are gathered into shown, because the thanks and the
        // progress card may scroll off again. The acquaintance card, though, must be on screen now
        // so it can be tapped. The progress text matches for any digit, e.g. "Выполнено 2 из 3".
        run.runUntil("the thanks and the acquaintance card") {
            list.scrollBy(0, 100)
            shown += screenTexts()
            "Спасибо за отзыв!" in shown && shown.any { it.matches(Regex("Выполнено \\d из 3")) } && "Давайте знакомиться" in screenTexts()
        }
        // The tasks screen counts as open only once its second list has been built, not just when
        // its first text shows.
        run.tap("Давайте знакомиться").runUntil("the tasks") { "Включите уведомления" in screenTexts() && current.findViewById<RecyclerView>(R.id.secondRecyclerView) != null }
    }

    @Test
    @Config(qualifiers = "h3000dp")
    fun homeShowsTheServersAdvicesOrdersReviewsAndEconomyAndARowOpensItsScreen(): Unit = AppRunner().use { run ->
        // The client's order in Tver's store 21, still being made ready.
        run.server.shop.orders += Shop.Order().apply {
            // Item 101 is ordered twice, at the price the shop itself holds for it, so the order
            // agrees with the catalogue.
            id = 501; uuid = "seed-501"; userId = 1; device = ""; storeId = 21; fromStock = false
            items[101] = 2; prices[101] = run.server.shop.item(101).price
        }
        run.startHome().signIn().tap("Главная")
        // The advices by number, what clients save, the items bought that wait for a review; the
        // orders come with the first tick of home's minute timer.
        run.runUntil("the sections", 180_000) {
            // One wait covers every section at once, so the test fails only if any of them never
            // shows within the timeout.
            screenTexts().containsAll(listOf("#1", "#2", "#3", "Выгода для вас 150 ₽", "Спрей для горла, 30 мл", "Заказ №501"))
        }
        run.tap("Спрей для горла, 30 мл").runUntil("the item's review") { screenTexts().containsAll(listOf("Оценить товар", "Спрей для горла, 30 мл", "Отправить отзыв")) }
        // back() waits for the order row before tapping it, so the tap never lands on the review
        // screen that is closing.
        run.back("home", "Заказ №501").tap("Заказ №501").runUntil("the order") { screenTexts().containsAll(listOf("Номер заказа", "501", "Готов к выдаче")) }
        // The row under the orders opens the stores they wait in, on the map, each with its orders.
        run.back("home", "Заказы на карте").tap("Заказы на карте").runUntil("the order's store on the map") {
            // The map is the nav host's primary fragment; the safe cast leaves map null, and the
            // check false, until that fragment is attached.
            val map = (current as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment as? MelveRixFragment
            // Exactly one pin, for store 21, and a single loaded store whose orders are only 501;
            // single() also requires the stores list to hold one entry.
            map?.pinMarkers?.keys == setOf(21L) && map.viewModel.stores.value.data?.single()?.orders?.map { it.id } == listOf(501L)
        }
    }

    @Test
    @Config(qualifiers = "h3000dp")
    fun theCloseOnAnItemWaitingForAReviewTakesItOffHome(): Unit = AppRunner().use { run ->
        run.startHome().signIn().tap("Главная").runUntil("the items that wait for a review", 180_000) { "Спрей для горла, 30 мл" in screenTexts() }
        var card = arrayListOf<View>().also { run.current.window.decorView.findViewsWithText(it, "Спрей для горла, 30 мл", View.FIND_VIEWS_WITH_TEXT) }.first()
        // Stops at the card whose parent is the list, so the close lookup below searches only this
        // card.
        while (card.parent !is RecyclerView) card = card.parent as View
        // The !! makes the test fail at once if the card has no close view.
        card.findViewById<View>(R.id.close)!!.performClick()
        run.runUntil("the item off home") { "Спрей для горла, 30 мл" !in screenTexts() }
    }

    @Test
    fun theMenuTabCountsTheManufacturersUnreadAnswersAndReadingThemClearsIt(): Unit = AppRunner().use { run ->
        run.server.manufacturerAnswers("user:1", 201, "Распыляйте 3 раза в день.")
        // Read again on each call because the current activity changes between screens; getBadge
        // gives null once no badge is set, which the last wait relies on.
        val badge = { run.current.findViewById<BottomNavigationView>(R.id.bottomNav).getBadge(R.id.menu_nav_graph) }
        // The answer was stored for user 1 before the app started, so signing in should raise a
        // count of exactly 1.
        run.startHome().signIn().runUntil("the menu tab's count") { badge()?.number == 1 }
        run.tap("Чат с производителями").runUntil("the dialogs") { "Спрей для горла, 30 мл" in screenTexts() }.tap("Спрей для горла, 30 мл")
        run.runUntil("the answer") { "Распыляйте 3 раза в день." in screenTexts() }
        run.runUntil("the count cleared") { badge() == null }
    }

    @Test
    fun tellFriendsSharesTheShopsText(): Unit = AppRunner().use { run ->
        run.startHome().runUntil("the buttons") { "Как заказать" in screenTexts() }.scrollRowTo("Рассказать друзьям", "Как заказать").tap("Рассказать друзьям")
        // outside holds the intent the app sent out; the share sheet arrives as a chooser wrapping
        // the real share intent.
        run.runUntil("the share sheet") { outside?.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val shared = run.outside!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The text sent to friends is read from the wrapped intent, not from the chooser.
        assertEquals("Заказываю лекарства в аптеке онлайн: https://shop.example/app", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theCentreListsThePushesAndSettingChangesReachTheServer(): Unit = AppRunner().use { run ->
        run.startHome()
        // A push of the shop, as Firebase hands it to the app.
        Robolectric.buildService(FcmService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf("notification_id" to "7", "title" to "Заказ собран", "body" to "Заберите его в аптеке")))
        // The notification centre opens from the toolbar action, so no menu navigation is needed.
        run.current.findViewById<View>(R.id.action_notifications)!!.performClick()
        run.runUntil("the push in the centre") { screenTexts().containsAll(listOf("Заказ собран", "Заберите его в аптеке")) }
        run.back("home", "Скидки недели").menu().tap("Уведомления").runUntil("the settings") { "Акции и скидки" in screenTexts() }
        // The switch starts on, so one tap should turn it off on screen.
        run.tap("Акции и скидки").runUntil("the switch off") { !switchOn("Акции и скидки") }
        // Opened again, the screen shows what the server keeps.
        run.back("the menu", menuRow).tap("Уведомления").runUntil("the settings again") { "Акции и скидки" in screenTexts() }
        // Only the tapped switch changed on the server: promotions off, order status still on.
        run.runUntil("the server's setting") { !switchOn("Акции и скидки") && switchOn("Статус заказов") }
    }

    @Test
    fun eachPushOpensWithItsOwnId(): Unit = AppRunner().use { run ->
        run.startHome()
        // One service instance receives both pushes, in the order 7 then 8.
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        listOf("7", "8").forEach { service.onMessageReceived(RemoteMessage(bundleOf("notification_id" to it, "title" to "Заказ $it"))) }
        // Each shown notification keeps its content intent; the id is read back with -1 as the
        // default, so a push missing its id would break the set assertion.
        val shown = shadowOf(run.current.getSystemService(NotificationManager::class.java))
        run.runUntil("both pushes shown") { shown.allNotifications.size == 2 }
        // A tap on either push opens the app with that push's own id, to mark it read.
        assertEquals(setOf(7, 8), shown.allNotifications.map { shadowOf(it.contentIntent).savedIntent.getIntExtra("notification_id", -1) }.toSet())
    }

    @Test
    fun eachMenuRowOpensItsScreen(): Unit = AppRunner().use { run ->
        run.startHome().menu()
        // The menu's badge: no manufacturer has answered a new client.
        assertFalse(run.current.findViewById<TextView>(R.id.dialogsBadge)!!.isShown)
        // Each menu row is paired with a text only its own screen shows; feedback and the
        // agreement are checked by activity class instead, below.
        mapOf(
            "Мои заказы" to "Заказы", "Купленные товары" to "Товары", "Мои адреса" to "Добавить адрес",
            "Чат с производителями" to "Выбрать товар", "Уведомления" to "Push-уведомления",
            "Оформление" to "Тёмная", "Расшифровка рецепта" to "Сфотографировать рецепт",
        ).forEach { (row, shown) ->
            run.tap(row).runUntil(row) { shown in screenTexts() && menuRow !in screenTexts() }
            run.back("the menu again", menuRow)
        }
        run.tap("Обратная связь").runUntil("the feedback chat") { current is ChatActivity }
        run.back("the menu again", menuRow)
        run.tap("Пользовательское соглашение").runUntil("the agreement") { current is WebActivity }
        val page = run.current.findViewById<WebView>(R.id.webView)
        // The WebView loads after the activity starts, so the address is only compared once one
        // has been loaded.
        run.runUntil("the agreement's address") { shadowOf(page).lastLoadedUrl != null }
        assertEquals("https://shop.example/agreement", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun theThemeChoiceIsAppliedAndSurvivesARestart(): Unit = AppRunner().use { run ->
        // The layout's buttons show before the stored theme reaches the screen, and a tap then is undone
        // when it arrives. The screen has settled once the stored theme (the first visit stores it) shows
        // checked on the buttons the screen built (tagged with their theme; the layout's are not), the store
        // read a turn before, so that what the store sent on that write has reached the screen too.
        var stored: Int? = null
        run.startHome().menu().tap("Оформление").runUntil("the stored theme checked") {
            // stored is read after each check, so every check compares against the value read a
            // turn earlier; while stored is null no button can match.
            current.findViewById<RadioGroup>(R.id.radioGroup).children.any { stored != null && it.tag == stored && (it as RadioButton).isChecked }
                .also { stored = runBlocking { (app as MaApplication).appRepository.get().preferences.dataStore.data.first()[PreferencesStore.themeKey] } }
        }
        // The dark theme is tapped only after the stored theme has settled, so its arrival cannot
        // undo this tap.
        run.tap("Тёмная")
        val uiMode = shadowOf(run.app.getSystemService(UiModeManager::class.java))
        // The shadow UiModeManager reports the night mode the app set.
        run.runUntil("night mode") { uiMode.applicationNightMode == UiModeManager.MODE_NIGHT_YES }
        // A second runner relaunches the app; the dark button shows checked only if the choice was
        // stored.
        AppRunner().use { again ->
            again.launch().runUntil("home") { "Главная" in screenTexts() }
            again.menu().tap("Оформление").runUntil("the dark theme checked") {
                // Checked by text, since after a restart it is not known whether the layout's
                // buttons or the built ones are showing.
                current.findViewById<RadioGroup>(R.id.radioGroup).children.any { (it as RadioButton).isChecked && it.text == "Тёмная" }
            }
        }
    }

    /** Главная after another tab brings back home's last screen under Главная; Главная again goes back to home. */
    @Test
    fun homeTabBringsBackItsLastScreenAndASecondTapGoesHome(): Unit = AppRunner().use { run ->
        run.startHome().runUntil("the buttons") { "Как заказать" in screenTexts() }.tap("Как заказать").runUntil("how to order") { destination == R.id.cyriLiaFragment }
        // Leaving for the catalog tab keeps how-to-order on home's back stack.
        run.tap("Каталог").runUntil("the catalog") { destination == R.id.catalogFragment }
        // destination is the screen shown and tab the selected bottom tab; they differ while
        // how-to-order shows under Главная.
        run.tap("Главная").runUntil("how to order under Главная") { destination == R.id.cyriLiaFragment && tab == R.id.homeFragment }
        run.tap("Главная").runUntil("home") { destination == R.id.homeFragment }
    }

    /** Как заказать → "Ваш город": the city chosen there is the app's, and home follows it. */
    @Test
    fun aCityChangedFromHowToOrderTakesTheAppThere(): Unit = AppRunner().use { run ->
        run.startHome().runUntil("the buttons") { "Как заказать" in screenTexts() }.tap("Как заказать").runUntil("how to order") { "Ваш город" in screenTexts() && "Тверь" in screenTexts() }
        // The regions open in an activity other than NavigationActivity, which is how the wait
        // knows the city picker has taken over.
        run.tap("Тверь").runUntil("the regions") { current !is com.quarovex.saas.ma.ui.navigation.NavigationActivity && "Центральный" in screenTexts() }
        run.tap("Центральный").runUntil("the region's cities") { "Москва" in screenTexts() }
        run.tap("Москва").runUntil("how to order in Moscow") { current is com.quarovex.saas.ma.ui.navigation.NavigationActivity && "Москва" in screenTexts() }
        // single() requires exactly one device city at the shop, and its value must be 1L.
        run.back("home", "Скидки недели").runUntil("Moscow at the shop") { server.shop.deviceCities.values.single() == 1L }
    }

    @Test
    fun adviceWhatIfAndHowToOrderOpenFromHome(): Unit = AppRunner().use { run ->
        run.startHome().runUntil("the buttons") { "Советы провизора" in screenTexts() }.tap("Советы провизора").runUntil("the advices") { "Как сбить температуру" in screenTexts() }
        run.tap("Как сбить температуру")
        // Lets the tap's delayed work run so that the advice activity has been started; run.start
        // then hands that intent to the runner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        run.start(shadowOf(run.current).nextStartedActivity)
        // The stories go on by themselves and close the screen after the last; Robolectric's clock
        // leaps over each slide, so the advice is read off the screen's pages.
        val advice = run.current as GarviFenActivity
        // The pages load after start, so the first slide is only read once the adapter holds
        // items.
        run.runUntil("the advice's page") { advice.pagerAdapter.itemCount > 0 }
        assertEquals("Сбивать температуру ниже 38,5 °C обычно не нужно.", (advice.pagerAdapter.getItemAt(0) as Advice).slides!![0].text)
        // Nothing is tapped here: the advice screen closes by itself after its last slide.
        run.runUntil("the advices again") { current !is GarviFenActivity && "Как сбить температуру" in screenTexts() }
        // How-to-order keeps its answers in the first list, so scrollTo is given that list instead
        // of the default.
        run.back("home", "Как заказать").tap("Как заказать").scrollTo("Как найти товар?", R.id.recyclerView).tap("Как найти товар?")
            .runUntil("the answer") { "Найдите товар через поиск или каталог и откройте его карточку: там цены и наличие в аптеках." in screenTexts() }
        // Back closes only the answer, leaving how-to-order on screen.
        run.back().runUntil("how to order") { "Найдите товар через поиск или каталог и откройте его карточку: там цены и наличие в аптеках." !in screenTexts() }
        // Что делать, если? sits further along the same sideways row as Как заказать.
        run.back("home", "Скидки недели").scrollRowTo("Что делать, если?", "Как заказать")
        run.tap("Что делать, если?").scrollTo("Заболело горло").tap("Заболело горло")
            .runUntil("the answer") { "Полощите горло тёплым раствором соли." in screenTexts() }
    }
}
