package com.quarovex.saas.directions

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import app.check.fragment.OrderStoresMapFragment
import app.checkdetail.UniqueOrderStoresMapFragment
import app.itemquestion.ui.StockStoresListFragment
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment
import app.map.MapPin
import app.dao.CartDao
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.RenderedObject
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.Source
import com.quarovex.data.valueobject.Check
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.widget.CheckBox
import android.widget.EditText
import com.quarovex.saas.ma.ui.splash.SplashActivity
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cart and checkout jobs, each from the program's start against the stub shop (on a tall screen, to see the cart whole). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CartJobsTest {

    /** The [id] view in the row that shows [text]. */
    private fun AppRunner.viewIn(text: String, id: Int): View {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString().trim() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row: View = find(current.window.decorView) ?: throw AssertionError("no \"$text\": ${screenTexts()}")
        while (row.findViewById<View>(id)?.isShown != true) row = row.parent as View
        return row.findViewById(id)
    }

    /** Taps the [id] button in the row that shows [text]. */
    private fun AppRunner.tapIn(text: String, id: Int): AppRunner = apply { viewIn(text, id).performClick() }

    private val ibuprofen = "Ибупрофен 200 мг, 20 таблеток"
    private val nurofen = "Нурофен 200 мг, 12 капсул"

    /** Moscow's pain tablets put in the cart from the catalog's list, one of each (by the client [signedIn], if so). */
    private fun AppRunner.fillCart(signedIn: Boolean = false): AppRunner {
        startHome("Центральный", "Москва").also { if (signedIn) it.signIn() }
        openItems("Обезболивающие", "Таблетки", nurofen).tapIn(ibuprofen, R.id.add).runUntil("the cart tab's badge") { badge == 1 }
        return tapIn(nurofen, R.id.add).runUntil("the cart tab's badge") { badge == 2 }
    }

    private val AppRunner.badge get() = (current as NavigationActivity).viewBinding.bottomNav.getBadge(R.id.cart_nav_graph)?.number

    private val AppRunner.serverCart get() = server.shop.carts.values.single()

    @Test
    fun cartShowsItemsWithTotalAndFollowsChanges(): Unit = AppRunner().use { run ->
        run.fillCart().tap("Корзина").runUntil("the cart's total") { "235.50 ₽" in screenTexts() && "Выбрать аптеку" in screenTexts() }
        run.tapIn(ibuprofen, R.id.add).runUntil("two ibuprofen") { "321 ₽" in screenTexts() }
        run.tapIn(nurofen, R.id.delete).runUntil("nurofen removed") { nurofen !in screenTexts() && "171 ₽" in screenTexts() }
        run.runUntil("the badge") { run.badge == 1 }
    }

    /** A signed-in client's cart keeps a line unticked, and "Удалить выбранные" removes only the ticked one, at the shop too. */
    @Test
    fun anUntickedLineStaysWhenTheSelectedAreRemoved(): Unit = AppRunner().use { run ->
        run.fillCart(signedIn = true).tap("Корзина").runUntil("the cart") { "Удалить выбранные" in screenTexts() && nurofen in screenTexts() }
        run.tapIn(nurofen, R.id.checkbox).runUntil("the untick at the shop") { server.shop.unselected.values.any { 104L in it } }
        // The sync that took the untick there is over: the app's cart, as the shop answered it, keeps the line unticked.
        val sync = run.fragment(CartFragment::class.java)!!.viewModel.itemsRepository
        run.runUntil("the sync's answer") { sync.scope?.coroutineContext?.get(Job)?.children?.none() == true }
        val line = runBlocking(Dispatchers.IO) { (sync.itemsDao as CartDao).getCartItems().single { it.itemId == 104L } }
        assertTrue(!line.isChecked && !(run.viewIn(nurofen, R.id.checkbox) as CheckBox).isChecked)
        run.tap("Удалить выбранные").runUntil("the question") { "Удалить" in screenTexts() }
        run.tap("Удалить").runUntil("the ticked line removed") { nurofen in screenTexts() && ibuprofen !in screenTexts() }
        run.runUntil("the shop's cart") { serverCart == mapOf(104L to 1) }
    }

    /** The cart's store choice: the stores of the city with what each has of the cart. */
    private fun AppRunner.chooseStore(): AppRunner {
        fillCart().tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        tap("Выбрать аптеку").runUntil("the stores with the cart") { "Аптека у парка" in screenTexts() && "1 из 2 товаров" in screenTexts() }
        return tapIn("Аптека на Тверской", R.id.select)
            .runUntil("the order's confirmation") { "Подтверждение заказа" in screenTexts() && "Аптека на Тверской" in screenTexts() }
    }

    @Test
    fun aPickupStoreIsChosenFromTheList(): Unit = AppRunner().use { run ->
        run.chooseStore()
        assertTrue("Аптека у парка" !in run.screenTexts() && "235.50 ₽" in run.screenTexts())
    }

    /** The stores' open-now filter is offered while a store of the list is open (the round-the-clock one always is). */
    @Test
    fun theOpenNowFilterIsOfferedWhileAStoreIsOpen(): Unit = AppRunner().use { run ->
        run.fillCart().tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.tap("Выбрать аптеку").runUntil("the stores") { "Аптека у парка" in screenTexts() && "Цена" in screenTexts() }
        assertTrue("Открыто сейчас" in run.screenTexts())
    }

    /** The guest's name and phone on the order's confirmation, then the order confirmed. */
    private fun AppRunner.placeOrder(): AppRunner {
        current.findViewById<EditText>(R.id.name).setText("Анна")
        current.findViewById<EditText>(R.id.phone).setText("9001234567")
        return tap("Подтвердить заказ").runUntil("the order's success") { "Заказ оформлен" in screenTexts() }
    }

    @Test
    fun theOrderIsPlacedAndTheServerHoldsIt(): Unit = AppRunner().use { run ->
        run.chooseStore().placeOrder()
        val order = run.server.shop.orders.single()
        assertEquals(11L, order.storeId)
        assertEquals(mapOf(101L to 1, 104L to 1), order.items)
    }

    /** A phone typed and then cleared is not sent: the shop asks for it and takes no order. */
    @Test
    fun aClearedPhoneIsNotSentWithTheOrder(): Unit = AppRunner().use { run ->
        run.chooseStore().current.findViewById<EditText>(R.id.name).setText("Анна")
        run.current.findViewById<EditText>(R.id.phone).apply { setText("9001234567"); setText("") }
        run.tap("Подтвердить заказ").runUntil("the shop's question") { screenTexts().any { "phone" in it } }
        assertTrue(run.server.shop.orders.isEmpty())
    }

    /** The promo code's link (the launcher shortcut's, while the shop offers one) shows the shop's code; a tap copies it. */
    @Test
    fun thePromoCodeLinkShowsTheShopsCodeAndCopiesIt(): Unit = AppRunner().use { run ->
        run.startHome()
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://shop.example/promocode"), run.app, SplashActivity::class.java))
            .runUntil("the promo code") { "APTEKA2026" in screenTexts() }
        run.tap("APTEKA2026")
        val clipboard = run.app.getSystemService(ClipboardManager::class.java)
        assertEquals("APTEKA2026", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * The store choice's map tab puts a pin for each store of the city, with the store's check, and
     * fits the camera to them. A pin tapped opens its card with the store's row; the store is chosen
     * there and the order placed at it. (The map's core is a stand-in that renders nothing: the tap
     * reaches the map's tap listeners with the pin's marker, as the core reports a hit.)
     */
    @Test
    fun theMapTabShowsTheStoresWithTheirChecksAndAPinsStoreIsChosen(): Unit = AppRunner().use { run ->
        run.fillCart().tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.tap("Выбрать аптеку").runUntil("the stores") { "Аптека у парка" in screenTexts() }
        run.tap("Карта")
        val pins = { run.fragment(OrderStoresMapFragment::class.java)?.pinMarkers?.values.orEmpty() }
        run.runUntil("the stores' pins") { pins().size == 2 }
        val checks = pins().map { (it.userData as MapPin).item as Check }
        assertEquals(setOf("Аптека на Тверской" to 235.5, "Аптека у парка" to 85.5), checks.map { it.store.brand.name to it.amount }.toSet())
        val map = run.fragment(OrderStoresMapFragment::class.java)!!
        val latitudes = checks.map { it.point!!.latitude.value }
        assertTrue(map.cameraPosition!!.point.latitude.value in latitudes.min()..latitudes.max())
        val marker = map.pinMarkers.getValue(11L)
        @Suppress("UNCHECKED_CAST")
        val tapListeners = MapView::class.java.getDeclaredField("objectTappedCallbacks").apply { isAccessible = true }.get(map.mapView) as List<(RenderedObjectInfo) -> Unit>
        val source = Source::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType).apply { isAccessible = true }.newInstance(0L)
        tapListeners.toList().forEach { it(RenderedObjectInfo(ScreenPoint(), marker.position, RenderedObject(marker, source))) }
        run.runUntil("the pin's card") { map.selectedPinId == 11L && "Аптека на Тверской" in screenTexts() && "Выбрать" in screenTexts() }
        run.tapIn("Аптека на Тверской", R.id.select).runUntil("the order's confirmation") { "Подтверждение заказа" in screenTexts() }
        run.placeOrder()
        assertEquals(11L to mapOf(101L to 1, 104L to 1), run.server.shop.orders.single().let { it.storeId to it.items })
    }

    /** The pickup stores, then their search by address, its field shown. */
    private fun AppRunner.openStoresSearch(): AppRunner {
        tap("Выбрать аптеку").runUntil("the stores") { "Аптека у парка" in screenTexts() && "Поиск аптеки" in screenTexts() }
        tap("Поиск аптеки").runUntil("the search field") { current.findViewById<View>(androidx.appcompat.R.id.search_src_text)?.isShown == true }
        // The screen shows its list once its view gets the window's insets (whether the keyboard shows), which
        // Robolectric's window never hands on: they come to it as on a phone, the keyboard down.
        fragment(StoresSearchSuggestionsFragment::class.java)!!.requireView().dispatchApplyWindowInsets(android.view.WindowInsets.Builder().build())
        return this
    }

    /** On the pickup stores, their search by address: [street] typed, its store's [address] found and picked; back on the stores, the distance filter shows it beside the store's own. */
    private fun AppRunner.pickFromStoresSearch(street: String, address: String): AppRunner {
        openStoresSearch().type(androidx.appcompat.R.id.search_src_text, street).runUntil("the store's address") { address in screenTexts() }
        return tap(address).runUntil("the stores by the address") { "Выбор аптеки" in screenTexts() && screenTexts().count { it == address } == 2 }
    }

    /** The stores' search by address: a street typed, its store's address found and picked; the stores follow it and that store is chosen. */
    @Test
    fun aStoreFoundByItsStreetIsChosen(): Unit = AppRunner().use { run ->
        run.fillCart().tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.pickFromStoresSearch("Тверская", "ул. Тверская, 12")
        run.tapIn("Аптека на Тверской", R.id.select).runUntil("the order's confirmation") { "Подтверждение заказа" in screenTexts() && "Аптека на Тверской" in screenTexts() }
    }

    /** The stores' search keeps its field focused while a street is typed, so the keyboard stays up for the next letter. */
    @Test
    fun theStoresSearchFieldKeepsItsFocusWhileTyping(): Unit = AppRunner().use { run ->
        run.fillCart().tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.openStoresSearch()
        val field = run.current.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply { requestFocus() }
        run.type(androidx.appcompat.R.id.search_src_text, "Тверская").runUntil("the store's address") { "ул. Тверская, 12" in screenTexts() }
        assertTrue(field.isFocused)
    }

    /**
     * A store picked from the pickup stores' search sorts them by their distance to it: that store first,
     * each with its distance. (Two ibuprofen, which both of Moscow's stores hold: a store with every line
     * of the cart comes before one without, near or far.)
     */
    @Test
    fun aStorePickedFromTheSearchComesFirstWithDistances(): Unit = AppRunner().use { run ->
        run.startHome("Центральный", "Москва")
        run.putInCart("Обезболивающие", "Таблетки", ibuprofen).tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.tapIn(ibuprofen, R.id.add).runUntil("two ibuprofen") { "171 ₽" in screenTexts() }
        run.pickFromStoresSearch("Ленинский", "Ленинский пр-т, 45").runUntil("the picked store first, with the distances") {
            screenTexts().let { "Аптека на Тверской" in it && it.indexOf("Аптека у парка") in 0 until it.indexOf("0 м") && it.indexOf("0 м") < it.indexOf("Аптека на Тверской") && it.indexOf("Аптека на Тверской") < it.indexOf("6,8 км") }
        }
    }

    /**
     * The signed-in client's address "Дом" saved from the menu: [typed] in the address field, its
     * [suggestion] chosen; back on the menu once the list holds it (the save done, not cancelled).
     */
    private fun AppRunner.saveHome(typed: String, suggestion: String): AppRunner {
        tap("Мои адреса").runUntil("the addresses") { "Добавить адрес" in screenTexts() }
        tap("Добавить адрес").runUntil("the new address") { "Адрес" in screenTexts() }
        current.findViewById<EditText>(R.id.address).setText(typed)
        runUntil("the suggestions") { suggestion in screenTexts() }
        tap(suggestion).current.findViewById<EditText>(R.id.nameText).setText("Дом")
        runUntil("the save") { "Сохранить адрес" in screenTexts() }.tap("Сохранить адрес")
            .runUntil("the list") { "Мои адреса" in screenTexts() && "Дом" in screenTexts() }
        return back().runUntil("the menu") { "Мои адреса" in screenTexts() && "Дом" !in screenTexts() }
    }

    /** The catalog's list of a group's subgroup, open until the item's name shows. */
    private fun AppRunner.openItems(group: String, subgroup: String, item: String): AppRunner {
        tap("Каталог").runUntil("the catalog") { "По классификации" in screenTexts() }
        tap("По классификации").runUntil("the groups") { group in screenTexts() }
        tap(group).runUntil("the subgroups") { subgroup in screenTexts() }
        return tap(subgroup).runUntil("the items") { item in screenTexts() }
    }

    /** One item put in the cart from the catalog's list (group, subgroup, the item's name). */
    private fun AppRunner.putInCart(group: String, subgroup: String, item: String): AppRunner =
        openItems(group, subgroup, item).tapIn(item, R.id.add).runUntil("the cart tab's badge") { badge == 1 }

    /**
     * The warehouse order waits for an address: the client's saved address, chosen in the address
     * choice, shows on the filter and the stores follow it, nearest first; the order is placed.
     */
    @Test
    fun aWarehouseOrderFollowsTheChosenAddressAndIsPlaced(): Unit = AppRunner().use { run ->
        run.startHome("Центральный", "Москва").signIn().saveHome("Ленинский", "Москва, Ленинский пр-т, 30")
        run.putInCart("Обезболивающие", "Гели и мази", "Гель с арникой, 50 г").tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.tap("Выбрать аптеку").runUntil("the warehouse order's address") { "Заказ со склада" in screenTexts() && "Рядом" in screenTexts() }
        assertTrue("Аптека у парка" !in run.screenTexts())
        run.tap("Рядом").runUntil("the saved addresses") { "Рядом: Дом" in screenTexts() }
        run.tap("Рядом: Дом").runUntil("the stores near it") { dialog == null && "Рядом: Дом" in screenTexts() && "Аптека у парка" in screenTexts() }
        val texts = run.screenTexts()
        assertTrue(texts.toString(), texts.indexOf("Аптека у парка") < texts.indexOf("Аптека на Тверской"))
        run.tapIn("Аптека у парка", R.id.select).runUntil("the order's confirmation") { "Подтвердить заказ" in screenTexts() }
        run.tap("Подтвердить заказ").runUntil("the order's success") { "Заказ оформлен" in screenTexts() }
        val order = run.server.shop.orders.single()
        assertEquals(12L, order.storeId)
        assertEquals(mapOf(401L to 1), order.items)
    }

    /** A guest's warehouse order in Moscow (the gel in the cart): its address choice, with the rows to look near. */
    private fun AppRunner.openAddressChoice(located: AppRunner.() -> Unit = {}): AppRunner {
        startHome("Центральный", "Москва").located()
        putInCart("Обезболивающие", "Гели и мази", "Гель с арникой, 50 г").tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        tap("Выбрать аптеку").runUntil("the warehouse order's address") { "Заказ со склада" in screenTexts() && "Рядом" in screenTexts() }
        return tap("Рядом").runUntil("the rows to look near") { "Рядом с маршрутом" in screenTexts() && "Выбрать точку на карте" in screenTexts() }
    }

    /** On the route screen: point A, then point B, each picked on the map, then "Построить маршрут". */
    private fun AppRunner.buildRoute(latitudeA: Double, longitudeA: Double, latitudeB: Double, longitudeB: Double): AppRunner {
        tap("Выбрать точку на карте").pickPoint(latitudeA, longitudeA).runUntil("point A") { "Точка на карте" in screenTexts() }
        current.findViewById<RecyclerView>(R.id.addressesRecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        tap("Выбрать точку на карте").pickPoint(latitudeB, longitudeB).runUntil("point B") { screenTexts().count { it == "Точка на карте" } == 2 }
        return tap("Построить маршрут")
    }

    /**
     * Along a route: two points chosen on the route screen keep the stores along the way between them
     * (the routing engine's stand-in answers the straight way).
     */
    @Test
    fun twoPointsOnTheRouteScreenGiveTheStoresAlongIt(): Unit = AppRunner().use { run ->
        run.fillCart().tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.tap("Выбрать аптеку").runUntil("the stores") { "Аптека у парка" in screenTexts() && "Рядом" in screenTexts() }
        run.tap("Рядом").runUntil("the rows to look near") { "Рядом с маршрутом" in screenTexts() }
        run.tap("Рядом с маршрутом").runUntil("the route screen") { "Откуда и куда" in screenTexts() && "Выбрать точку на карте" in screenTexts() }
        // A at the store on Tverskaya, B further north; the store by the park is far off the way.
        run.buildRoute(55.7652, 37.6055, 55.7800, 37.6000).runUntil("the stores along the route") {
            "Рядом с маршрутом" in screenTexts() && "Аптека на Тверской" in screenTexts() && "Аптека у парка" !in screenTexts()
        }
    }

    /**
     * The warehouse order along a route: two points chosen on the route screen keep the stores along
     * the way between them (the routing engine's stand-in answers the straight way).
     */
    @Test
    fun aWarehouseOrderAlongARouteKeepsTheStoresAlongIt(): Unit = AppRunner().use { run ->
        run.openAddressChoice().tap("Рядом с маршрутом").runUntil("the route screen") { "Откуда и куда" in screenTexts() && "Выбрать точку на карте" in screenTexts() }
        // A at the store on Tverskaya, B further north; the store by the park is far off the way.
        run.buildRoute(55.7652, 37.6055, 55.7800, 37.6000).runUntil("the stores along the route") {
            "Заказ со склада" in screenTexts() && "Рядом с маршрутом" in screenTexts() && "Аптека на Тверской" in screenTexts() && "Аптека у парка" !in screenTexts()
        }
    }

    /** A route far from every store leaves none: the warehouse order's stores screen warns of it, with a button to reset the filters. */
    @Test
    fun aRouteThatPassesNoStoreShowsTheNoStoresWarning(): Unit = AppRunner().use { run ->
        run.openAddressChoice().tap("Рядом с маршрутом").runUntil("the route screen") { "Откуда и куда" in screenTexts() && "Выбрать точку на карте" in screenTexts() }
        // Both points east of the centre, far off Moscow's two stores.
        run.buildRoute(55.8000, 37.7000, 55.8200, 37.7000).runUntil("the warning of no stores") {
            val stores = fragment(StockStoresListFragment::class.java)?.viewModel?.storesWithDistance?.value
            stores?.isSuccess == true && stores.data!!.isEmpty() && "Рядом с маршрутом" in screenTexts()
                && screenTexts().any { it.startsWith("Нет аптек для заказа.") } && "Сбросить фильтры" in screenTexts()
        }
        assertTrue("Аптека на Тверской" !in run.screenTexts() && "Аптека у парка" !in run.screenTexts())
    }

    /** The near-route row opens the route screen with its two empty points: a route is built only once both are chosen. */
    @Test
    fun theNearRouteRowOpensTheRouteScreen(): Unit = AppRunner().use { run ->
        run.openAddressChoice().tap("Рядом с маршрутом").runUntil("the route screen") { "Откуда и куда" in screenTexts() && "Построить маршрут" in screenTexts() }
        run.tap("Построить маршрут").runUntil("the points asked for") { "Выберите обе точки маршрута" in screenTexts() }
    }

    /**
     * The warehouse order's address choice offers the near-route row and the point on the map; a point
     * set on the map ("Готово") sorts the stores by their distance to it, nearest first.
     */
    @Test
    fun aPointOnTheMapSortsTheStoresByDistance(): Unit = AppRunner().use { run ->
        // The user moves the map to Tverskaya street.
        run.openAddressChoice().tap("Выбрать точку на карте").pickPoint(55.7660, 37.6040)
            .runUntil("the stores near the point") { "Рядом с точкой" in screenTexts() && "Аптека у парка" in screenTexts() }
        val texts = run.screenTexts()
        assertTrue(texts.toString(), texts.indexOf("Аптека на Тверской") < texts.indexOf("Аптека у парка"))
    }

    /** With a device location the dialog offers "near me", which sorts the stores by their distance to the device, nearest first. */
    @Test
    fun nearMeSortsTheStoresByDistanceToTheDevice(): Unit = AppRunner().use { run ->
        // The device stands by the store on Leninsky prospekt.
        run.openAddressChoice { locateAt(55.7060, 37.5780) }.runUntil("the near-me row") { "Рядом со мной" in screenTexts() }
        run.tap("Рядом со мной").runUntil("the stores near the device, nearest first") {
            screenTexts().let { "Аптека на Тверской" in it && it.indexOf("Аптека у парка") in 0 until it.indexOf("Аптека на Тверской") }
        }
    }

    /** The pickup stores of one ibuprofen (both of Moscow's stores hold it): the place chip's rows to look near. */
    private fun AppRunner.openPickupAddressChoice(located: AppRunner.() -> Unit = {}): AppRunner {
        startHome("Центральный", "Москва").located()
        putInCart("Обезболивающие", "Таблетки", ibuprofen).tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        tap("Выбрать аптеку").runUntil("the pickup stores") { "Аптека у парка" in screenTexts() && "Рядом" in screenTexts() }
        return tap("Рядом").runUntil("the rows to look near") { "Выбрать точку на карте" in screenTexts() }
    }

    /** The pickup stores' place chip: a point set on the map ("Готово") sorts them by their distance to it, nearest first. */
    @Test
    fun aPointOnTheMapSortsThePickupStoresByDistance(): Unit = AppRunner().use { run ->
        // The user moves the map to the park on Leninsky prospekt.
        run.openPickupAddressChoice().tap("Выбрать точку на карте").pickPoint(55.7060, 37.5780)
            .runUntil("the pickup stores near the point, nearest first") {
                screenTexts().let { "Рядом с точкой" in it && "Аптека на Тверской" in it && it.indexOf("Аптека у парка") in 0 until it.indexOf("Аптека на Тверской") }
            }
    }

    /** Near me on the pickup stores: the store nearest the device comes first, with its distance. */
    @Test
    fun nearMeSortsThePickupStoresByDistanceToTheDevice(): Unit = AppRunner().use { run ->
        // The device stands by the store on Leninsky prospekt.
        run.openPickupAddressChoice { locateAt(55.7060, 37.5780) }.runUntil("the near-me row") { "Рядом со мной" in screenTexts() }
        run.tap("Рядом со мной").runUntil("the pickup stores near the device, nearest first, with its distance") {
            screenTexts().let { "Аптека на Тверской" in it && it.indexOf("Аптека у парка") in 0 until it.indexOf("42 м") && it.indexOf("42 м") < it.indexOf("Аптека на Тверской") }
        }
    }

    /**
     * Tver's store asks the client's phone to be verified by a code for its orders: on the warehouse
     * order's confirmation the code is asked, sent, typed and confirmed, and the order is placed.
     * The signed-in client's phone comes filled in and is left so: a phone typed over it is checked
     * again, and that answer, when it lands after the code's, rightly clears the code's field.
     */
    @Test
    fun aStoreThatAsksThePhoneVerifiedGetsItByTheSentCode(): Unit = AppRunner().use { run ->
        run.startHome("Центральный", "Тверь").signIn().saveHome("Советская", "Тверь, ул. Советская, 10")
        run.putInCart("Обезболивающие", "Гели и мази", "Гель с арникой, 50 г").tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.tap("Выбрать аптеку").runUntil("the warehouse order's address") { "Рядом" in screenTexts() }
        run.tap("Рядом").runUntil("the saved addresses") { "Рядом: Дом" in screenTexts() }
        run.tap("Рядом: Дом").runUntil("the store") { dialog == null && "Аптека на Советской" in screenTexts() }
        run.tapIn("Аптека на Советской", R.id.select).runUntil("the client's phone checked") {
            "+7 (900) 123-45-67" in screenTexts() && "Подтвердите номер телефона кодом из СМС" in screenTexts() && "Получить код в СМС" in screenTexts()
        }
        run.tap("Получить код в СМС").runUntil("the code's field") { current.findViewById<View>(R.id.code)?.isShown == true && "Подтвердить" in screenTexts() }
        run.current.findViewById<EditText>(R.id.code).setText(run.server.shop.sent.getValue("79001234567").substringAfter("Код подтверждения: "))
        run.tap("Подтвердить").runUntil("the phone verified") { "Подтвердите номер телефона кодом из СМС" !in screenTexts() && "Подтвердить заказ" in screenTexts() }
        assertEquals(setOf("79001234567"), run.server.shop.verifiedPhones)
        run.tap("Подтвердить заказ").runUntil("the order's success") { "Заказ оформлен" in screenTexts() }
        assertEquals(21L to mapOf(401L to 1), run.server.shop.orders.single().let { it.storeId to it.items })
    }

    /**
     * The pre-order and the discounted offer: the item's own button (not the cart) opens the
     * stores that can give it; one is chosen and the order is placed at the offer's price.
     */
    @Test
    fun aPreorderAndADiscountedItemAreEachOrderedFromTheirStores(): Unit = AppRunner().use { run ->
        run.startHome("Центральный", "Москва")
        for ((item, button) in listOf("Омега-3, 90 капсул" to "Предзаказ", "Витамин D3, 30 капсул (уценка: мятая упаковка)" to "Заказать со скидкой")) {
            run.openItems("Витамины", "Поливитамины", item).runUntil("the offer's button") { button in screenTexts() }
            run.tapIn(item, R.id.add).runUntil("the offer's stores") { "Аптека на Тверской" in screenTexts() && "Выбрать" in screenTexts() }
            run.tapIn("Аптека на Тверской", R.id.select).runUntil("the order's confirmation") { "Подтвердить заказ" in screenTexts() }
            run.placeOrder().tap("На главную").runUntil("home") { "Поиск товаров" in screenTexts() }
        }
        val (preorder, discounted) = run.server.shop.orders
        assertEquals(listOf(mapOf(402L to 1), mapOf(403L to 1)), listOf(preorder.items, discounted.items))
        assertEquals(listOf(890.0, 240.0), listOf(preorder.prices[402L], discounted.prices[403L]))
    }

    /**
     * The pre-order's map tab: a pin's store is chosen on its card; back from the order's
     * confirmation the map is there again, and its tabs still work.
     */
    @Test
    fun backFromAPreorderChosenOnTheMapShowsTheMapAgain(): Unit = AppRunner().use { run ->
        run.startHome("Центральный", "Москва")
        run.openItems("Витамины", "Поливитамины", "Омега-3, 90 капсул").runUntil("the offer's button") { "Предзаказ" in screenTexts() }
        run.tapIn("Омега-3, 90 капсул", R.id.add).runUntil("the offer's stores") { "Аптека на Тверской" in screenTexts() }
        run.tap("Карта")
        val map = { run.fragment(UniqueOrderStoresMapFragment::class.java) }
        run.runUntil("the stores' pins") { map()?.pinMarkers?.containsKey(11L) == true }
        val marker = map()!!.pinMarkers.getValue(11L)
        @Suppress("UNCHECKED_CAST")
        val tapListeners = MapView::class.java.getDeclaredField("objectTappedCallbacks").apply { isAccessible = true }.get(map()!!.mapView) as List<(RenderedObjectInfo) -> Unit>
        val source = Source::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType).apply { isAccessible = true }.newInstance(0L)
        tapListeners.toList().forEach { it(RenderedObjectInfo(ScreenPoint(), marker.position, RenderedObject(marker, source))) }
        run.runUntil("the pin's card") { map()?.selectedPinId == 11L && "Аптека на Тверской" in screenTexts() && "Выбрать" in screenTexts() }
        run.tapIn("Аптека на Тверской", R.id.select).runUntil("the order's confirmation") { "Подтверждение заказа" in screenTexts() }
        run.back().runUntil("the map again") { map() != null && "Подтверждение заказа" !in screenTexts() }
        run.tap("Список").runUntil("the list") { map() == null && "Аптека на Тверской" in screenTexts() }
    }

    /**
     * No store of Moscow holds Nurofen and the Diclofenac gel together: the store choice offers the
     * order from several stores; the set is chosen on its map, confirmed, and each store gets its order.
     */
    @Test
    fun aCartNoStoreHoldsWholeIsOrderedFromSeveralStores(): Unit = AppRunner().use { run ->
        run.startHome("Центральный", "Москва")
        for ((code, name) in listOf("nurofen-200" to nurofen, "diclofenac-gel" to "Диклофенак гель 1%, 40 г")) {
            run.start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://pharmacy.example/items/$code")).setClass(run.app, NavigationActivity::class.java))
                .runUntil("$name's page") { current.findViewById<View>(R.id.shopper)?.isShown == true && !current.findViewById<View>(R.id.toCart).isShown }
            run.current.findViewById<View>(R.id.shopper).findViewById<View>(R.id.add).performClick()
            run.runUntil("the item in the cart") { current.findViewById<View>(R.id.toCart)?.isShown == true }
        }
        run.runUntil("the cart tab's badge") { badge == 2 }
        run.tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.tap("Выбрать аптеку").runUntil("the split's offer") { "Собрать заказ из нескольких аптек" in screenTexts() }
        run.tap("Собрать заказ из нескольких аптек").runUntil("the store sets") { "Заказ из нескольких аптек" in screenTexts() }
        // The map asks for the place of the device: the user refuses.
        run.reply(Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED)))
        // The one set is focused (its sheet shows, and the choose buttons read it from the view model).
        run.runUntil("the one set, of both stores") {
            "2 заказа из разных аптек" in screenTexts() && "Аптека у парка" in screenTexts() &&
                fragment(StoresForMultiOrderMapFragment::class.java)?.viewModel?.uiState?.value?.second != null
        }
        run.tap("Выбрать").runUntil("the confirmation") { "Подтверждение заказа" in screenTexts() && "Аптека у парка" in screenTexts() }
        run.current.findViewById<View>(R.id.nameInput).findViewById<EditText>(R.id.name).setText("Анна")
        run.current.findViewById<View>(R.id.phoneInput).findViewById<EditText>(R.id.phone).setText("9001234567")
        run.tap("Подтвердить заказ").runUntil("the order's success") { "Заказ оформлен" in screenTexts() }
        assertEquals(listOf(11L to mapOf(104L to 1), 12L to mapOf(103L to 1)), run.server.shop.orders.map { it.storeId to it.items }.sortedBy { it.first })
        // Each order placed is confirmed to the shop in the city it was placed in.
        run.runUntil("the orders confirmed") { server.shop.orders.all { it.confirmed } }
    }

    /** The stores' price filter: its sheet caps the order's price; a store above the cap leaves the list. */
    @Test
    fun thePriceSheetFiltersTheStoresByTheOrdersPrice(): Unit = AppRunner().use { run ->
        run.startHome("Центральный", "Москва")
        run.putInCart("Обезболивающие", "Таблетки", ibuprofen)
        run.tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.tap("Выбрать аптеку").runUntil("the stores") { "Аптека на Тверской" in screenTexts() && "Цена" in screenTexts() }
        run.tap("Цена").runUntil("the price sheet") { "Применить" in screenTexts() }
        val slider = run.windows().last().findViewById<com.google.android.material.slider.RangeSlider>(R.id.slider)
        assertEquals(listOf(85f, 86f), slider.values)
        slider.values = listOf(85f, 85f)
        run.tap("Применить").runUntil("the capped list") { "до 85 ₽" in screenTexts() && "Аптеки не найдены" in screenTexts() }
        // The store search and back: the capped list again, without the sheet.
        run.current.findViewById<View>(R.id.action_search)!!.performClick()
        run.runUntil("the store search") { "Поиск аптеки" in screenTexts() && "до 85 ₽" !in screenTexts() }
        run.back().runUntil("the capped list again") { "до 85 ₽" in screenTexts() }
        assertTrue("Применить" !in run.screenTexts() && run.dialog == null)
    }
}
