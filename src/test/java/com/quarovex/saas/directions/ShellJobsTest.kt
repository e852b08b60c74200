package com.quarovex.saas.directions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.quarovex.saas.ma.ui.web.WebActivity
import android.app.NotificationManager
import androidx.core.os.bundleOf
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import com.quarovex.saas.ma.notifications.FcmService
import com.quarovex.saas.ma.workers.NotificationShownWorker
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shopserver.Shop
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** The app shell's jobs from the program's start: an `ma://` link, the in-app update, the shop's alerts. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {

    @Test
    fun maLinkOpensItsScreen(): Unit = AppRunner().use { run ->
        run.startHome()
        // The link is started only after home is up, so it reaches an app that is already running.
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://pharmacy.example/how-to-order")))
        // Both texts must be on screen together, so a screen showing only one of them does not
        // pass.
        run.runUntil("how to order") { "Как заказать" in screenTexts() && "Частые вопросы" in screenTexts() }
    }

    /** Each tab opens on its first tap, from a screen of another tab or deep in its own. */
    @Test
    fun eachTabOpensOnItsFirstTap(): Unit = AppRunner().use { run ->
        run.startHome().tap("Корзина").runUntil("the cart") { destination == R.id.cartFragment }
        // Each tap waits for its destination or texts before the next one, so no tap lands on a
        // screen that is still being replaced.
        run.tap("Меню").runUntil("the menu") { destination == R.id.menuFragment }
        run.tap("Чат с производителями").runUntil("the manufacturers' dialogs") { destination == R.id.dialogsFragment }
        run.tap("Меню").runUntil("the menu again") { destination == R.id.menuFragment }
        // The catalog is recognised by a text here, and the next three taps go down through groups
        // and subgroups to the items.
        run.tap("Каталог").runUntil("the catalog") { "По классификации" in screenTexts() }
        run.tap("По классификации").runUntil("the groups") { "Обезболивающие" in screenTexts() }
        run.tap("Обезболивающие").runUntil("the subgroups") { "Таблетки" in screenTexts() }
        run.tap("Таблетки").runUntil("the group's items") { destination == R.id.itemsFragment }
        // From the items screen, three levels down, one tap on the tab must land on
        // catalogFragment itself.
        run.tap("Каталог").runUntil("the catalog again") { destination == R.id.catalogFragment }
        run.tap("Главная").runUntil("home") { destination == R.id.homeFragment }
    }

    @Test
    fun aPushIsShownItsLinkOpensItsScreenAndAReadyOrdersPushIsReportedSeen(): Unit = AppRunner().use { run ->
        run.testWorkManager()
        // The notification permission is granted first, so posting the push is not refused for
        // lack of it.
        shadowOf(run.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The order's uuid "seed-501" is the same value the push carries as its token, which ties
        // the push to order 501 at the shop.
        run.server.shop.orders += Shop.Order().apply {
            // Item 101 is priced from the stub shop's own catalog, so the order's price agrees
            // with the shop.
            id = 501; uuid = "seed-501"; userId = 1; device = ""; storeId = 21; fromStock = false; items[101] = 1; prices[101] = run.server.shop.item(101).price
        }
        run.startHome()
        // The shop's push that order 501 is ready (status 5), as Firebase hands it to the app.
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(RemoteMessage(bundleOf("notification_id" to "8",
            "title" to "Заказ готов", "body" to "Заберите его в аптеке", "token" to "seed-501", "status_id" to "5", "deeplink" to "ma://pharmacy.example/how-to-order")))
        // The push is later looked up by id 8, the push's notification_id.
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        // works() queries again on each call, so the predicates see work enqueued after they start
        // polling.
        fun works() = WorkManager.getInstance(run.app).getWorkInfosByTag(NotificationShownWorker::class.java.name).get()
        run.runUntil("the push and its report") { notifications.getNotification(8) != null && works().isNotEmpty() }
        // single() fails unless exactly one report was enqueued; the test driver then marks its
        // constraints met so the worker can run.
        WorkManagerTestInitHelper.getTestDriver(run.app)!!.setAllConstraintsMet(works().single().id)
        run.runUntil("the push seen at the shop") { server.shop.order(501).viewed }
        // The push in the notification centre opens its link; then the notification itself does.
        run.current.findViewById<android.view.View>(R.id.action_notifications)!!.performClick()
        run.runUntil("the push in the centre") { "Заберите его в аптеке" in screenTexts() }
        // Tapping the push's title in the centre opens its deeplink.
        run.tap("Заказ готов").runUntil("the push's screen, from the centre") { "Частые вопросы" in screenTexts() }
        // Waiting until the screen is gone makes sure the next check proves the notification's own
        // intent reopens it.
        run.back().runUntil("the screen left") { "Частые вопросы" !in screenTexts() }
        // The notification's PendingIntent is started through its saved intent, as a tap on the
        // notification would.
        run.start(shadowOf(notifications.getNotification(8).contentIntent).savedIntent)
            .runUntil("the push's screen") { "Как заказать" in screenTexts() && "Частые вопросы" in screenTexts() }
    }

    @Test
    fun anInstallOfTheOlderAppMovesItsDeviceToANewIdAtTheShop(): Unit = AppRunner().use { run ->
        run.testWorkManager()
        // Installed before the migration date (2022-02-04 12:00 UTC).
        shadowOf(run.app.packageManager).getInternalMutablePackageInfo(run.app.packageName).firstInstallTime = 1643975999999L
        // The shop knows the device's city under its old id, from the older app.
        run.server.shop.deviceCities[runBlocking { run.device.identifyUtils.resolveDeviceId() }] = 2L
        // The city is seeded under the old id before start, so the migration has something to
        // move.
        run.startHome()
        fun works() = WorkManager.getInstance(run.app).getWorkInfosForUniqueWork("MigrationWorker").get()
        run.runUntil("the migration") { works().isNotEmpty() }
        // The unique work must exist before its id can be handed to the test driver.
        WorkManagerTestInitHelper.getTestDriver(run.app)!!.setAllConstraintsMet(works().single().id)
        // The new id is the uuid stored in the device's preferences; the test passes once the shop
        // holds city 2 under it.
        run.runUntil("the city kept under the device's new id") { server.shop.deviceCities[runBlocking { device.preferences.getDeviceUuid() }] == 2L }
    }

    @Test
    fun aFirstRunFindsTheCityByTheDeviceLocation(): Unit = AppRunner().use { run ->
        // The app may use the location, and the device is in Kazan.
        run.locateAt(55.79, 49.12).launch().runUntil("the city by location") { "Ваш город:" in screenTexts() && "Казань" in screenTexts() }
        // Confirming the guessed city leads to NavigationActivity showing home.
        run.tap("Да, верно").runUntil("home") { current is com.quarovex.saas.ma.ui.navigation.NavigationActivity && "Главная" in screenTexts() }
        // The guessed city's id, 3, is what the device keeps.
        assertEquals(3L, run.storedCity)
    }

    /** The app builds its update manager with Play's factory; here the factory hands out Play's fake. */
    @Implements(AppUpdateManagerFactory::class)
    class ShadowUpdateManagerFactory {
        companion object {
            /**
             * It must be set before the app first calls the factory; reading it unset throws.
             */
            lateinit var manager: AppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = manager
        }
    }

    /**
     * The factory is listed as instrumented so Robolectric can apply the shadow to this library
     * class.
     */
    @Test
    @Config(shadows = [ShadowUpdateManagerFactory::class],
        instrumentedPackages = ["com.google.android.play.core.appupdate.AppUpdateManagerFactory"])
    fun availableUpdateIsDownloadedAndInstalled(): Unit = AppRunner().use { run ->
        val update = FakeAppUpdateManager(run.app).apply { setUpdateAvailable(2) }
        // Set before startHome, since the app may ask the factory as it starts.
        ShadowUpdateManagerFactory.manager = update
        run.startHome()
        run.runUntil("the update's confirmation") { update.isConfirmationDialogVisible }
        // These calls move the fake through acceptance, download start and download end, in the
        // order a real flow passes them.
        update.userAcceptsUpdate()
        update.downloadStarts()
        update.downloadCompletes()
        // Waits for the app's own prompt, which it shows once the download completes.
        run.runUntil("the update-ready dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Новая версия загружена. Установить её?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The fake shows its install splash once the app completes the update.
        run.runUntil("the install") { update.isInstallSplashScreenVisible }
    }

    @Test
    fun theShopsWarningShowsAndItsDismissalReachesTheShop(): Unit = AppRunner().use { run ->
        // The shop warns this build of the app (4949) too: its page opens over home as the app starts.
        run.server.shop.alert.warning.max_build = 4949
        // The warning is set before the city is chosen, so the page opens as home starts.
        run.chooseCity().runUntil("the shop's warning") { current is WebActivity && current.intent.getStringExtra("args_url") == "https://shop.example/alerts/update" }
        // singleOrNull() requires exactly one record, and that record must be the set {1}.
        run.runUntil("the warning dismissed at the shop") { server.shop.dismissedWarnings.values.singleOrNull() == setOf(1L) }
    }

    /** The app builds its review manager with Play's factory; here the factory hands out Play's fake. */
    @Implements(ReviewManagerFactory::class)
    class ShadowReviewManagerFactory {
        companion object {
            /**
             * Each call builds a new fake, so a flow ends only when it is launched on the manager
             * that requested it.
             */
            @JvmStatic
            @Implementation
            fun create(context: Context): ReviewManager = FakeReviewManager(context)
        }
    }

    /** Play's fake ends the review flow only for the review it handed out; the app tells the shop when the flow ends. */
    @Test
    @Config(shadows = [ShadowReviewManagerFactory::class],
        instrumentedPackages = ["com.google.android.play.core.review.ReviewManagerFactory"])
    /**
     * No taps are needed: the test passes once the shop's ratedApp record is non-empty.
     */
    fun theShopsRatingRequestLeadsToPlaysReviewAndTheShopRecordsTheRating(): Unit = AppRunner().use { run ->
        run.startHome().runUntil("the rating sent to the shop") { server.shop.ratedApp.isNotEmpty() }
    }
}
