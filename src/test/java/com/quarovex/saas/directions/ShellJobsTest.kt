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
import android.app.NotificationManager
import androidx.core.os.bundleOf
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import com.quarovex.saas.ma.notifications.FcmService
import com.quarovex.saas.ma.workers.NotificationShownWorker
import org.junit.Assert.assertEquals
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

/** The app shell's jobs from the program's start: an `ma://` link, the in-app update. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {

    @Test
    fun maLinkOpensItsScreen(): Unit = AppRunner().use { run ->
        run.startHome()
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://pharmacy.example/how-to-order")))
        run.runUntil("how to order") { "Как заказать" in screenTexts() && "Частые вопросы" in screenTexts() }
    }

    /** Each tab opens on its first tap, from a screen of another tab or deep in its own. */
    @Test
    fun eachTabOpensOnItsFirstTap(): Unit = AppRunner().use { run ->
        run.startHome().tap("Корзина").runUntil("the cart") { destination == R.id.cartFragment }
        run.tap("Меню").runUntil("the menu") { destination == R.id.menuFragment }
        run.tap("Чат с производителями").runUntil("the manufacturers' dialogs") { destination == R.id.dialogsFragment }
        run.tap("Меню").runUntil("the menu again") { destination == R.id.menuFragment }
        run.tap("Каталог").runUntil("the catalog") { "По классификации" in screenTexts() }
        run.tap("По классификации").runUntil("the groups") { "Обезболивающие" in screenTexts() }
        run.tap("Обезболивающие").runUntil("the subgroups") { "Таблетки" in screenTexts() }
        run.tap("Таблетки").runUntil("the group's items") { destination == R.id.itemsFragment }
        run.tap("Каталог").runUntil("the catalog again") { destination == R.id.catalogFragment }
        run.tap("Главная").runUntil("home") { destination == R.id.homeFragment }
    }

    @Test
    fun aPushIsShownItsLinkOpensItsScreenAndAReadyOrdersPushIsReportedSeen(): Unit = AppRunner().use { run ->
        run.testWorkManager()
        shadowOf(run.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        run.server.shop.orders += Shop.Order().apply {
            id = 501; uuid = "seed-501"; userId = 1; device = ""; storeId = 21; fromStock = false; items[101] = 1; prices[101] = run.server.shop.item(101).price
        }
        run.startHome()
        // The shop's push that order 501 is ready (status 5), as Firebase hands it to the app.
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(RemoteMessage(bundleOf("notification_id" to "8",
            "title" to "Заказ готов", "body" to "Заберите его в аптеке", "token" to "seed-501", "status_id" to "5", "deeplink" to "ma://pharmacy.example/how-to-order")))
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        fun works() = WorkManager.getInstance(run.app).getWorkInfosByTag(NotificationShownWorker::class.java.name).get()
        run.runUntil("the push and its report") { notifications.getNotification(8) != null && works().isNotEmpty() }
        WorkManagerTestInitHelper.getTestDriver(run.app)!!.setAllConstraintsMet(works().single().id)
        run.runUntil("the push seen at the shop") { server.shop.order(501).viewed }
        // The push in the notification centre opens its link; then the notification itself does.
        run.current.findViewById<android.view.View>(R.id.action_notifications)!!.performClick()
        run.runUntil("the push in the centre") { "Заберите его в аптеке" in screenTexts() }
        run.tap("Заказ готов").runUntil("the push's screen, from the centre") { "Частые вопросы" in screenTexts() }
        run.back().runUntil("the screen left") { "Частые вопросы" !in screenTexts() }
        run.start(shadowOf(notifications.getNotification(8).contentIntent).savedIntent)
            .runUntil("the push's screen") { "Как заказать" in screenTexts() && "Частые вопросы" in screenTexts() }
    }

    @Test
    fun anInstallOfTheOlderAppMovesItsDeviceToANewIdAtTheShop(): Unit = AppRunner().use { run ->
        run.testWorkManager()
        // Installed before the migration date (2022-02-04 12:00 UTC).
        shadowOf(run.app.packageManager).getInternalMutablePackageInfo(run.app.packageName).firstInstallTime = 1643975999999L
        run.startHome().runUntil("the device's city at the shop") { server.shop.deviceCities.isNotEmpty() }
        val old = run.server.shop.deviceCities.keys.single()
        fun works() = WorkManager.getInstance(run.app).getWorkInfosForUniqueWork("MigrationWorker").get()
        run.runUntil("the migration") { works().isNotEmpty() }
        WorkManagerTestInitHelper.getTestDriver(run.app)!!.setAllConstraintsMet(works().single().id)
        run.runUntil("the city kept under the device's new id") { server.shop.deviceCities.keys.singleOrNull()?.let { it != old } == true }
    }

    /** The app builds its update manager with Play's factory; here the factory hands out Play's fake. */
    @Implements(AppUpdateManagerFactory::class)
    class ShadowUpdateManagerFactory {
        companion object {
            lateinit var manager: AppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = manager
        }
    }

    @Test
    @Config(shadows = [ShadowUpdateManagerFactory::class],
        instrumentedPackages = ["com.google.android.play.core.appupdate.AppUpdateManagerFactory"])
    fun availableUpdateIsDownloadedAndInstalled(): Unit = AppRunner().use { run ->
        val update = FakeAppUpdateManager(run.app).apply { setUpdateAvailable(2) }
        ShadowUpdateManagerFactory.manager = update
        run.startHome()
        run.runUntil("the update's confirmation") { update.isConfirmationDialogVisible }
        update.userAcceptsUpdate()
        update.downloadStarts()
        update.downloadCompletes()
        run.runUntil("the update-ready dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Новая версия загружена. Установить её?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.runUntil("the install") { update.isInstallSplashScreenVisible }
    }
}
