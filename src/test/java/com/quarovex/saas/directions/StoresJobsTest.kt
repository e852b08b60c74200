package com.quarovex.saas.directions

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.map.MapPin
import app.map.PinnedMapFragment
import com.quarovex.saas.ma.ui.chat.ChatActivity
import com.quarovex.saas.ma.ui.store_on_map.StoresOnMapFragment
import java.io.File
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shopserver.Shop

/**
 * The jobs of the pharmacies, the pharmacy checks and the chats, each from the program's start
 * against the stub shop: the home's "Аптечный контроль" button, an order's pharmacy in "Мои заказы",
 * the menu's manufacturer chats and the host's chat button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class StoresJobsTest {

    private fun AppRunner.openChecks(): AppRunner {
        startHome(city = "Москва").runUntil("the home's buttons") { "Аптечный контроль" in screenTexts() }
        tap("Аптечный контроль").runUntil("the checks' prompt") { "Проверить аптеку" in screenTexts() }
        return tap("Проверить аптеку").runUntil("the city's pharmacies in a list") {
            screenTexts().containsAll(listOf("ул. Тверская, 12", "Ленинский пр-т, 45"))
        }
    }

    private fun AppRunner.fragments(): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((current as FragmentActivity).supportFragmentManager.fragments)
    }

    @Test
    fun pharmaciesShowOnTheMapAndInAListAndAStoreCardOpens(): Unit = AppRunner().use { run ->
        run.openChecks()
        // The row's map button shows the store on the map tab: every pharmacy is a map object, the store's card opens.
        run.current.findViewById<View>(R.id.showOnMap).performClick()
        run.runUntil("the store's card on the map") { fragments().any { it is PinnedMapFragment && it.selectedPinId == 11L } }
        val map = run.fragments().filterIsInstance<PinnedMapFragment>().single()
        assertEquals(setOf(11L, 12L), map.pinMarkers.values.map { (it.userData as MapPin).item.id }.toSet())
        assertTrue(run.screenTexts().toString(), "ул. Тверская, 12" in run.screenTexts() && "Аптека на Тверской" in run.screenTexts())
        // An order's pharmacy on the map: the client's order 501 in Tver's store 21, its address opens the map.
        run.server.shop.orders += Shop.Order().apply {
            id = 501; uuid = "seed-501"; userId = 1; device = ""; storeId = 21; fromStock = false; items[101] = 1; prices[101] = run.server.shop.item(101).price
        }
        run.signIn().tap("Мои заказы").runUntil("the orders") { "Заказ №501" in screenTexts() }
        run.tap("Заказ №501").runUntil("the order's details") { "ул. Советская, 3" in screenTexts() }
        run.tap("ул. Советская, 3").runUntil("the order's pharmacy on the map") { fragments().any { it is StoresOnMapFragment && it.selectedPinId == 21L } }
        val order = run.fragments().filterIsInstance<StoresOnMapFragment>().single()
        assertEquals(setOf(21L), order.pinMarkers.keys)
        assertTrue(run.screenTexts().toString(), "Аптека на Советской" in run.screenTexts())
    }

    /** The distance filter's chip [chip] opens the address choice; the user moves its map to the point and takes it. */
    private fun AppRunner.choosePoint(chip: String, latitude: Double, longitude: Double): AppRunner =
        tap(chip).runUntil("the rows to look near") { "Выбрать точку на карте" in screenTexts() }.tap("Выбрать точку на карте").pickPoint(latitude, longitude)

    /** The checks' distance filter: each point chosen on the map from the address choice, one after another, sorts the pharmacies by their distance to it, nearest first. */
    @Test
    fun theDistanceFilterSortsThePharmaciesByEachPointOnTheMap(): Unit = AppRunner().use { run ->
        run.openChecks()
        assertTrue(run.screenTexts().let { it.indexOf("ул. Тверская, 12") < it.indexOf("Ленинский пр-т, 45") })
        // By the store on Tverskaya, then by the one on Leninsky prospekt, which the city lists second.
        run.choosePoint("Рядом", 55.7650, 37.6050).runUntil("the pharmacies near the first point, nearest first") {
            screenTexts().let { "Рядом с точкой" in it && "Ленинский пр-т, 45" in it && it.indexOf("ул. Тверская, 12") in 0 until it.indexOf("Ленинский пр-т, 45") }
        }
        run.choosePoint("Рядом с точкой", 55.7060, 37.5780).runUntil("the pharmacies near the second point, nearest first") {
            screenTexts().let { "Рядом с точкой" in it && "ул. Тверская, 12" in it && it.indexOf("Ленинский пр-т, 45") in 0 until it.indexOf("ул. Тверская, 12") }
        }
    }

    /** The filter row's chips: a checked chip looks other than an unchecked one, and its clear mark shows. */
    @Test
    fun aCheckedFilterChipShowsItsStateAndItsClearMark(): Unit = AppRunner().use { run ->
        run.openChecks()
        fun chip(label: String) = ArrayList<View>().also { found -> run.windows().forEach { it.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT) } }
            .first { it.id == R.id.title && (it as android.widget.TextView).text.toString() == label }.parent as View
        run.tap("Без фото").runUntil("the chip checked") { chip("Без фото").isSelected }
        val checked = chip("Без фото")
        val colour = { view: View -> ((view.background.current as android.graphics.drawable.GradientDrawable).color!!.defaultColor) }
        assertTrue(colour(checked) != colour(chip("Рядом")))
        val clear = checked.findViewById<android.widget.ImageView>(R.id.clear)
        assertTrue(clear.isShown && clear.drawable != null)
    }

    /** "Без фото" with a check of the store on Tverskaya sent: the list keeps the other store, which has no photo. */
    @Test
    fun noPhotoListsTheStoresWithoutAPhoto(): Unit = AppRunner().use { run ->
        // A client has sent a check of the store on Tverskaya with a photo.
        OkHttpClient().newCall(Request.Builder().url(run.server.rootUrl() + "/app/v1/control/store/create").post(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("store_id", "11").addFormDataPart("photo", "store.jpg", byteArrayOf(1, 2, 3).toRequestBody()).build()).build()).execute().close()
        run.openChecks()
        run.tap("Без фото").runUntil("the store with no photo alone") { screenTexts().let { "Ленинский пр-т, 45" in it && "ул. Тверская, 12" !in it } }
    }

    @Test
    fun aCheckWithAPhotoIsSent(): Unit = AppRunner().use { run ->
        run.openChecks()
        run.tap("Добавить фото").runUntil("the check's dialog") { "Фото аптеки" in screenTexts() }
        val photo = File.createTempFile("store", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        run.tap("Добавить фото").runUntil("the system's photo picker") { outside != null }
        run.reply(Intent().setData(Uri.fromFile(photo))).runUntil("the picked photo") {
            windows().last().findViewById<RecyclerView>(R.id.recordsList).adapter?.itemCount == 1
        }
        run.windows().last().findViewById<EditText>(R.id.comment).setText("Витрина чистая")
        run.tap("Отправить").runUntil("the thanks") { "Фото и комментарий отправлены." in screenTexts() }
        val check = run.server.controlChecks().single()
        assertEquals(11L, check["store_id"])
        assertEquals("Витрина чистая", check["comment"])
        assertEquals(1, check["photos"])
    }

    @Test
    fun chatsWithThePharmacistAndAManufacturer(): Unit = AppRunner().use { run ->
        run.testWorkManager()
        run.startHome()
        run.current.findViewById<View>(R.id.btn_chat).performClick()
        run.runUntil("the pharmacist chat") { current is ChatActivity }
        // The chat page names its client; the pharmacist answers while the client is away from the chat.
        (run.current as ChatActivity).chatView.a("clientId", """{"clientId": "client-1"}""")
        run.server.chatOperatorWrites("client-1", "Здравствуйте! Чем помочь?")
        run.current.finish()
        run.runUntil("home again") { "Главная" in screenTexts() }
        val work = WorkManager.getInstance(run.app).getWorkInfosForUniqueWork("UnreadChatWorker").get().single()
        WorkManagerTestInitHelper.getTestDriver(run.app)!!.run { setAllConstraintsMet(work.id); setPeriodDelayMet(work.id) }
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        run.runUntil("the unread-message notification") { notifications.allNotifications.isNotEmpty() }
        assertEquals("Здравствуйте! Чем помочь?", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        run.tap("Меню").runUntil("the menu") { "Чат с производителями" in screenTexts() }
        run.tap("Чат с производителями").runUntil("no dialogs yet") { "Выбрать товар" in screenTexts() }
        run.tap("Выбрать товар").runUntil("the items to ask about") { "Нурофен 200 мг, 12 капсул" in screenTexts() }
        run.tap("Нурофен 200 мг, 12 капсул").runUntil("the manufacturer's dialog with its messages") { "Здравствуйте! Спросите нас о составе и приёме препарата." in screenTexts() }
        run.current.findViewById<EditText>(R.id.editText).setText("Можно ли детям?")
        run.tap("Отправить").runUntil("the sent message in the dialog") {
            "Можно ли детям?" in screenTexts() && current.findViewById<EditText>(R.id.editText).text.isEmpty()
        }
        // A second message right after the first: both at the shop, and the second leaves the field for the dialog as the first did.
        run.current.findViewById<EditText>(R.id.editText).setText("А беременным?")
        run.tap("Отправить").runUntil("both messages at the shop and in the dialog") {
            server.dialogMessagesSent(104) == listOf("Можно ли детям?", "А беременным?") && "А беременным?" in screenTexts() && current.findViewById<EditText>(R.id.editText).text.isEmpty()
        }
        // The dialogs' list: the row's time as the shop writes it, no count with nothing unread.
        run.back().runUntil("the items to ask about again") { "Товары для чата" in screenTexts() }.back().runUntil("the dialogs") { "Нурофен 200 мг, 12 капсул" in screenTexts() && current.findViewById<View>(R.id.date) != null }
        assertTrue(run.current.findViewById<android.widget.TextView>(R.id.date).text.matches(Regex("""\d\d\.\d\d\.\d{4} \d\d:\d\d""")))
        assertTrue(!run.current.findViewById<View>(R.id.badge).isShown)
    }
}
