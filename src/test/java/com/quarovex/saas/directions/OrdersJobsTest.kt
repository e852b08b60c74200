package com.quarovex.saas.directions

import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.Shop

/**
 * The orders jobs from the program's start, against the stub shop's orders of the seed's user
 * (501 active, 502 handed over): signed in from the menu, then "Мои заказы".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OrdersJobsTest {

    /** The seed's user (1) ordered before in Tver's store 21: 501 is ready, 502 was handed over. */
    private fun AppRunner.openMyOrders(): AppRunner {
        for ((id, lines) in listOf(501L to mapOf(101L to 2), 502L to mapOf(201L to 1))) server.shop.orders += Shop.Order().apply {
            this.id = id; uuid = "seed-$id"; userId = 1; device = ""; storeId = 21; fromStock = false
            lines.forEach { (item, quantity) -> items[item] = quantity; prices[item] = server.shop.item(item).price }
            if (id == 502L) finalStatus = "Выдан"
        }
        startHome().signIn().runUntil("the menu, signed in") { "Мои заказы" in screenTexts() && "Войти" !in screenTexts() }
        return tap("Мои заказы").runUntil("the orders with their status") { "Заказ №501" in screenTexts() && "готов к выдаче" in screenTexts() }
    }

    private fun AppRunner.openOrder(title: String) = runUntil(title) { title in screenTexts() }.tap(title).runUntil("the order's details") { "Статус" in screenTexts() && title in screenTexts() }

    @Test
    fun myOrdersShowsTheServersOrdersAndOneOpens(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №501")
        run.tap("Краткая сводка").runUntil("the order's brief") { "Краткая сводка по заказу" in screenTexts() && "Ибупрофен 200 мг, 20 таблеток" in screenTexts() }
    }

    @Test
    fun cancelAnOrder(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №501")
        run.tap("Отменить заказ").runUntil("the reasons") { "Передумал" in screenTexts() }
        // The reason that asks for a comment, with the comment typed: both reach the shop with the cancel.
        run.tap("Другое").type(R.id.etComment, "Нашёл дешевле рядом").tap("Отменить заказ")
        run.runUntil("the cancel on the server") { run.server.shop.order(501).finalStatus != null }
        assertEquals("Отменён", run.server.shop.order(501).finalStatus)
        assertEquals("Другое: Нашёл дешевле рядом", run.server.shop.order(501).cancelReason)
        run.runUntil("the order shown cancelled") { "отменён" in screenTexts() || "Отменён" in screenTexts() }
    }

    @Test
    fun rateAnOrder(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №502").runUntil("the rating row") { "Оцените заказ" in screenTexts() }
        // The fifth star of "Оцените заказ", touched as a finger lifts there.
        val stars = run.current.findViewById<View>(R.id.ratingBar)
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, stars.width - 1f, 1f, 0))
        run.runUntil("the rating screen") { "Быстро выдали" in screenTexts() }
        run.tap("Быстро выдали").tap("Я согласен с условиями пользовательского соглашения")
        run.tap("Отправить").runUntil("the rating on the server") { run.server.shop.order(502).rating != null }
        assertEquals(5, run.server.shop.order(502).rating)
        assertEquals(listOf(4L), run.server.shop.order(502).rateSubjects)
        // Five stars: the shop's thanks offers to share the app, through the system's chooser.
        run.runUntil("the offer to share the app") { "Спасибо за высокую оценку! Поделитесь приложением с друзьями" in screenTexts() }
        run.tap("Поделиться").runUntil("the share sheet") { outside?.action == android.content.Intent.ACTION_CHOOSER }
    }

    @Test
    fun theItemsBoughtBeforeShowInTheirTab(): Unit = AppRunner().use { run ->
        run.openMyOrders().tap("Товары").runUntil("the items of the client's orders") {
            "Заказ №501" !in screenTexts() && screenTexts().containsAll(listOf("Ибупрофен 200 мг, 20 таблеток", "Спрей для горла, 30 мл"))
        }
    }

    /**
     * Order 502 has one line: the app puts an order's lines in the cart one by one, each restarting
     * the cart's sync, and the stub can answer the first sync before the next line is written, so
     * its reply (the cart without that line) replaces the local cart (2 of 36 loaded runs lost a line).
     */
    @Test
    fun repeatAnOrderIntoTheCart(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №502").runUntil("the repeat button") { "Повторить заказ" in screenTexts() }
        run.tap("Повторить заказ").runUntil("the order's line in the server's cart") { run.server.shop.carts.values.any { it[201L] == 1 } }
        run.runUntil("the cart with it") { "Выбрать все" in screenTexts() && "Спрей для горла, 30 мл" in screenTexts() }
    }

    @Test
    fun routeToThePharmacyGoesToTheOutsideMapApps(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №501")
        val route = ArrayList<View>().also { run.current.window.decorView.findViewsWithText(it, "Маршрут", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        route.performClick()
        // The store's point goes to the map apps of the system's chooser; AppRunner runs no other app.
        run.runUntil("the chooser") { org.robolectric.Shadows.shadowOf(run.app).peekNextStartedActivity() != null }
        val chooser = org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity
        @Suppress("DEPRECATION")
        assertEquals("geo:0,0?q=56.8584,35.9006", chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.data.toString())
    }

    @Test
    fun howToEnterThePharmacyOfAnOrder(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №501").runUntil("the store's entrance link") { "Аптека на Советской" in screenTexts() }
        run.tap("Как найти вход").runUntil("the entrance note of the shop's store 21") { "Вход со двора, между аркой и остановкой, вывеска «Аптека» над дверью" in screenTexts() }
        assertEquals(listOf("ул. Советская, 3", "Аптека на Советской"), run.screenTexts().filter { it == "ул. Советская, 3" || it == "Аптека на Советской" })
        // Back finds the order; so it does from its store on the map.
        run.back().runUntil("the order again") { destination == R.id.order_details && "Отменить заказ" in screenTexts() }
        run.current.findViewById<View>(R.id.address)!!.performClick()
        run.runUntil("the store on the map") { destination == R.id.storesOnMapFragment }
        run.back().runUntil("the order again") { destination == R.id.order_details && "Отменить заказ" in screenTexts() }
    }

    @Test
    fun theOrderShownLargeForThePharmacy(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №501")
        // The order as the details hold it: it loads again when the screen comes back, and a tap meanwhile finds none.
        val order = { ((run.current as com.quarovex.saas.ma.ui.navigation.NavigationActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as com.quarovex.saas.ma.ui.order_details.OrderDetailFragment).viewModel.orderState.value }
        val shown = order()
        run.tap("Номер заказа").runUntil("the order shown large") { current is com.quarovex.saas.ma.ui.orders.base.OrderIdActivity && "501" in screenTexts() }
        assertEquals(true, run.screenTexts().containsAll(listOf("Аптека на Советской, ул. Советская, 3", "Ибупрофен 200 мг, 20 таблеток × 2")))
        // Back on the order, its cancel still opens the reasons.
        run.back().runUntil("the order loaded again") { current !is com.quarovex.saas.ma.ui.orders.base.OrderIdActivity && order() !== shown && order().data != null }
        run.tap("Отменить заказ").runUntil("the reasons") { "Передумал" in screenTexts() }
    }

    /** With a Russian voice on the phone, the order shown large offers to speak it. */
    @Test
    fun theOrderShownLargeOffersToSpeakItWithARussianVoice(): Unit = AppRunner().use { run ->
        org.robolectric.shadows.ShadowTextToSpeech.addLanguageAvailability(java.util.Locale("ru", "RU"))
        run.speechStatus = android.speech.tts.TextToSpeech.SUCCESS
        run.openMyOrders().openOrder("Заказ №501").tap("Номер заказа")
            .runUntil("the order shown large, with its speech") { current is com.quarovex.saas.ma.ui.orders.base.OrderIdActivity && current.findViewById<View>(R.id.speak).isShown }
    }

    @Test
    fun howTheTrackingWorks(): Unit = AppRunner().use { run ->
        val note = run.app.getString(R.string.label_track_info)
        run.openMyOrders().openOrder("Заказ №501").runUntil("the tracking note's link") { "Отслеживание заказа" in screenTexts() }
        run.tap("Отслеживание заказа").runUntil("the tracking note") { note in screenTexts() }
        run.tap("Понятно").runUntil("the note closed") { note !in screenTexts() && "Заказ №501" in screenTexts() }
    }

    /**
     * Up to the system's download manager: Robolectric's stand-in records the download but serves
     * no file type, which the receiver reads before it offers the file to share.
     */
    @Test
    fun theBriefIsHandedToTheSystemsDownloads(): Unit = AppRunner().use { run ->
        run.openMyOrders().openOrder("Заказ №501")
        run.tap("Краткая сводка").runUntil("the brief and its download") { "Скачать сводку" in screenTexts() && "Ибупрофен 200 мг, 20 таблеток" in screenTexts() }
        run.tap("Скачать сводку")
        val downloads = org.robolectric.Shadows.shadowOf(run.app.getSystemService(android.app.DownloadManager::class.java))
        run.runUntil("the download asked of the system") { downloads.requestCount == 1 }
        val request = org.robolectric.Shadows.shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals(true, request.uri.toString().endsWith("/app/v1/orders/brief/file?id=501&name=order-501.txt"))
        assertEquals("Сводка по заказу Заказ №501", request.title)
        run.runUntil("the download's end awaited") { org.robolectric.Shadows.shadowOf(app).registeredReceivers.any { it.broadcastReceiver is app.errors.DownloadCompleteReceiver } }
    }

    /** Follows order 501 from its details ("Следить за статусом") with WorkManager's test support under the app's own configuration; the tracker's work id. */
    private fun AppRunner.follow501(): java.util.UUID {
        testWorkManager()
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        openMyOrders().openOrder("Заказ №501")
        fun works() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("OrderTrackerWorker-501").get()
        tap("Следить за статусом").runUntil("the order followed") { server.shop.order(501).tracked && works().isNotEmpty() }
        return works().single().id
    }

    private fun AppRunner.trackerRun(work: java.util.UUID): android.app.Notification {
        WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(work); setPeriodDelayMet(work) }
        val notifications = app.getSystemService(android.app.NotificationManager::class.java)
        runUntil("the tracker's notification") { org.robolectric.Shadows.shadowOf(notifications).getNotification(501 shl 1) != null }
        return org.robolectric.Shadows.shadowOf(notifications).getNotification(501 shl 1).also { notifications.cancelAll() }
    }

    private fun AppRunner.workState(work: java.util.UUID) = WorkManager.getInstance(app).getWorkInfoById(work).get()!!.state

    @Test
    fun theTrackerPostsTheStatusTheServerMovesOn(): Unit = AppRunner().use { run ->
        val work = run.follow501()
        val notification = run.trackerRun(work)
        assertEquals(run.app.getString(R.string.tracker_channel_id), notification.channelId)
        // A tap on it opens the order (the app's link to it, through the launcher).
        run.back().runUntil("the orders list") { "Статус" !in screenTexts() }
        run.start(org.robolectric.Shadows.shadowOf(notification.contentIntent).savedIntent).runUntil("the order the notification opens") { "Статус" in screenTexts() && "Заказ №501" in screenTexts() }
        run.runUntil("the work waiting for its next period") { workState(work) == WorkInfo.State.ENQUEUED }
        // The order is handed over: the last step is shown once, then the server stops following and the work ends.
        run.server.shop.order(501).finalStatus = "Выдан"
        run.trackerRun(work)
        assertEquals(false, run.server.shop.order(501).tracked)
        run.runUntil("the work cancelled") { workState(work) == WorkInfo.State.CANCELLED }
    }

    @Test
    fun theTrackerEndsWhenTheServerNoLongerFollows(): Unit = AppRunner().use { run ->
        val work = run.follow501()
        // Unfollowed elsewhere (another device): the server answers "stop", and the work ends without a notification.
        run.server.shop.order(501).tracked = false
        WorkManagerTestInitHelper.getTestDriver(run.app)!!.run { setAllConstraintsMet(work); setPeriodDelayMet(work) }
        run.runUntil("the work cancelled") { workState(work) == WorkInfo.State.CANCELLED }
        assertEquals(0, org.robolectric.Shadows.shadowOf(run.app.getSystemService(android.app.NotificationManager::class.java)).size())
    }

    @Test
    fun dismissingTheTrackersNotificationUnsubscribes(): Unit = AppRunner().use { run ->
        val work = run.follow501()
        run.trackerRun(work).deleteIntent.send()
        run.runUntil("the server no longer following") { !server.shop.order(501).tracked && workState(work) == WorkInfo.State.CANCELLED }
    }
}
