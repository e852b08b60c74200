package com.quarovex.saas.directions

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import camera.standin.ScanCamera
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import androidx.appcompat.widget.SearchView
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.Shop

/** The catalog's jobs, each from the program's start through the app's own navigation. */
@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {

    private val ibuprofen = "Ибупрофен 200 мг, 20 таблеток"
    private val nurofen = "Нурофен 200 мг, 12 капсул"

    /** Home, the catalog tab, its classification, a group, its subgroup of tablets: their items. */
    private fun openTablets(run: AppRunner, home: AppRunner = run.startHome()) {
        home.tap("Каталог").runUntil("the catalog") { "По классификации" in screenTexts() }
        run.tap("По классификации").runUntil("the groups") { "Обезболивающие" in screenTexts() }
        run.tap("Обезболивающие").runUntil("the subgroups") { "Таблетки" in screenTexts() }
        run.tap("Таблетки").runUntil("the group's items") { ibuprofen in screenTexts() && "По популярности" in screenTexts() }
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun browseTheCatalog(): Unit = AppRunner().use { run ->
        openTablets(run)
        // The sorting chip opens the sortings the server offers; the dearest first puts Nurofen on top.
        run.tap("По популярности").runUntil("the sortings") { "Сначала дороже" in screenTexts() }
        run.tap("Сначала дороже").runUntil("the list sorted") { screenTexts().firstOrNull { it == ibuprofen || it == nurofen } == nurofen }
        // All filters: the brands of the group's items; one brand leaves its items alone.
        val chips = run.current.findViewById<RecyclerView>(R.id.includedFilters)!!
        chips.scrollToPosition(chips.adapter!!.itemCount - 1)
        run.runUntil("the filters chip") { chips.findViewHolderForAdapterPosition(chips.adapter!!.itemCount - 1) != null }
        chips.findViewHolderForAdapterPosition(chips.adapter!!.itemCount - 1)!!.itemView.performClick()
        run.runUntil("the filters") { "Производитель" in screenTexts() && "Рекитт" in screenTexts() }
        run.tap("Рекитт").tap("Показать").runUntil("the filtered list") { rows(run).keys == setOf(nurofen) }
        assertEquals("Таблетки", run.screenTexts().first())
        // Back finds the groups, and the items' screen stays left.
        run.back().runUntil("the groups again") { destination == R.id.catalogFragment && "Обезболивающие" in screenTexts() }
        run.back().runUntil("home") { destination == R.id.homeFragment }
    }

    /** "Рядом" on a group's items, near the device standing by the park's store: only what that store holds stays. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun nearMeKeepsTheItemsTheStoreNearTheDeviceHolds(): Unit = AppRunner().use { run ->
        openTablets(run, run.startHome("Центральный", "Москва").locateAt(55.7060, 37.5780))
        run.tap("Рядом").runUntil("the near-me row") { "Рядом со мной" in screenTexts() }
        run.tap("Рядом со мной").tap("Применить").runUntil("the items near the device") { "Рядом со мной" in screenTexts() && rows(run).keys == setOf(ibuprofen) }
    }

    /** "Рядом" on a group's items with the radius widened to 2 km: the park's store, 1.5 km from the device and out of the shop's 1 km, now counts. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun nearMeWithAWiderRadiusCountsAFartherStore(): Unit = AppRunner().use { run ->
        openTablets(run, run.startHome("Центральный", "Москва").locateAt(55.6928, 37.5776))
        run.tap("Рядом").runUntil("the radius the shop offers") { "Рядом со мной" in screenTexts() && "1 км" in screenTexts() }
        run.windows().last().findViewById<com.google.android.material.slider.Slider>(R.id.radiusSlider).value = 2000f
        run.runUntil("the chosen radius") { "2 км" in screenTexts() }
        run.tap("Рядом со мной").tap("Применить").runUntil("the items of the store 1.5 km away") { rows(run).keys == setOf(ibuprofen) }
        // The shop found them within the radius it was sent, and offers that radius again.
        run.tap("Рядом со мной").runUntil("the radius the shop was sent") { "2 км" in screenTexts() }
    }

    @Test
    fun browseByBodyPart(): Unit = AppRunner().use { run ->
        run.startHome().tap("Каталог").runUntil("the catalog") { "По локализации" in screenTexts() }
        run.tap("По локализации")
        val page = { run.current.findViewById<android.view.ViewGroup>(R.id.webViewContainer)?.getChildAt(0) as android.webkit.WebView? }
        run.runUntil("the body's picture") { page()?.let { shadowOf(it).lastLoadedUrl }?.startsWith("https://shop.example/body/") == true }
        // The picture's page reports the throat tapped through its bridge: the sheet shows the throat's tags.
        (shadowOf(page()).getJavascriptInterface("JavaScriptInterface") as ui.bodypart.WebBridge).onPointClick("throat")
        run.runUntil("the throat's tags") { "Горло" in screenTexts() && "Боль в горле" in screenTexts() }
        run.tap("Боль в горле").runUntil("the tag's items") { "Спрей для горла, 30 мл" in screenTexts() }
        assertFalse(ibuprofen in run.screenTexts())
    }

    @Test
    fun orderedBeforeFromTheGroupsList(): Unit = AppRunner().use { run ->
        // The seed's user took two ibuprofen in Tver's store 21 (order 501): the row's line opens the orders with it.
        run.server.shop.orders += Shop.Order().apply { id = 501; userId = 1; device = ""; storeId = 21; finalStatus = "Выдан"; items[101L] = 2; prices[101L] = 85.5 }
        openTablets(run, run.startHome().signIn())
        run.tap("Вы заказывали 2 штуки").runUntil("the orders with ibuprofen") { "Заказ №501" in screenTexts() }
    }

    @Test
    fun searchByText(): Unit = AppRunner().use { run ->
        openSearch(run.startHome())
        // Typing asks the server for suggestions: the items whose names hold the text.
        searchField(run)!!.setQuery("гель", false)
        run.runUntil("the suggestions") { "Диклофенак гель 1%, 40 г" in screenTexts() && "Гель с арникой, 50 г" in screenTexts() }
        // Submitting shows the matching items with their prices.
        searchField(run)!!.setQuery("спрей", true)
        run.runUntil("the results") { "Спрей для горла, 30 мл" in screenTexts() && "310 ₽" in screenTexts().joinToString() }
        // A query that finds nothing says so.
        searchField(run)!!.setQuery("зелёнка", true)
        run.runUntil("the empty result") { "Ничего не нашлось" in screenTexts() && "Спрей для горла, 30 мл" !in screenTexts() }
    }

    /** A search submitted is kept: the search opened again lists it among the recent searches, its field empty. */
    @Test
    fun theSearchOpenedAgainListsTheRecentSearches(): Unit = AppRunner().use { run ->
        openSearch(run.startHome())
        searchField(run)!!.setQuery("спрей", true)
        run.runUntil("the results") { "Спрей для горла, 30 мл" in screenTexts() }
        run.back().runUntil("the catalog again") { "Поиск в каталоге" in screenTexts() }
        run.current.findViewById<android.view.View>(R.id.searchView)!!.performClick()
        run.runUntil("the recent search") { searchField(run)?.query.isNullOrEmpty() && "спрей" in screenTexts() }
    }

    @Test
    fun favourites(): Unit = AppRunner().use { run ->
        openTablets(run)
        // The heart of Ibuprofen's row: the shop keeps it among the device's favourites.
        rows(run).getValue(ibuprofen).findViewById<android.view.View>(R.id.favorite)!!.performClick()
        run.runUntil("the favourite on the server") { run.server.shop.favorites.values.any { 101L in it } }
        // The favourites screen, by its link (as a notification or banner opens it), lists it.
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/favorites"), run.app, NavigationActivity::class.java))
        run.runUntil("the favourites") { "Избранное" in screenTexts() && ibuprofen in screenTexts() }
        // Its heart there removes it at the shop.
        rows(run).getValue(ibuprofen).findViewById<android.view.View>(R.id.favorite)!!.performClick()
        run.runUntil("the favourite gone at the shop") { server.shop.favorites.values.none { 101L in it } }
    }

    @Test
    fun aFavouritesRowAddsToTheCartAndOpensItsItem(): Unit = AppRunner().use { run ->
        // The seed's user keeps Ibuprofen among its favourites at the shop.
        run.server.shop.favorites("user:1")[101L] = 1L
        run.startHome().signIn()
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/favorites"), run.app, NavigationActivity::class.java))
        run.runUntil("the favourites") { "Избранное" in screenTexts() && ibuprofen in screenTexts() }
        // The row's "+" puts it in the cart: the shop's and the cart tab's badge.
        rows(run).getValue(ibuprofen).findViewById<android.view.View>(R.id.shopper)!!.findViewById<android.view.View>(R.id.add).performClick()
        run.runUntil("ibuprofen in the cart") {
            server.shop.carts.values.any { it[101L] == 1 } && (current as NavigationActivity).viewBinding.bottomNav.getBadge(R.id.cart_nav_graph)?.number == 1
        }
        run.tap(ibuprofen).runUntil("the item's details") { destination == R.id.itemDetailsFragment }
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun openSharedItems(): Unit = AppRunner().use { run ->
        run.startHome()
        // Another phone shared Ibuprofen and the throat spray: the link opens them in a sheet.
        val link = (java.net.URL(run.server.rootUrl() + "/ma/site/v1/items/sharing").openConnection() as java.net.HttpURLConnection).run {
            doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"items": [101, 201]}""".toByteArray()) }
            com.google.gson.JsonParser.parseString(inputStream.reader().readText()).asJsonObject.let { (it["result"] ?: it).asJsonObject["sharing_url"].asString }
        }
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse(link), run.app, NavigationActivity::class.java))
        run.runUntil("the shared items, all chosen") { ibuprofen in screenTexts() && "Спрей для горла, 30 мл" in screenTexts() && "Выбрать все" in screenTexts() }
        // With nothing checked, the add button only alerts; with both checked again it puts them in the cart (one of each, as shared) and closes.
        run.tap(ibuprofen).tap("Спрей для горла, 30 мл").runUntil("the add button") { "В корзину" in screenTexts() }
        run.tap("В корзину").runUntil("the alert") { "Не выбран ни один товар" in screenTexts() }
        run.back().tap(ibuprofen).tap("Спрей для горла, 30 мл").tap("В корзину").runUntil("the cart tab's badge") {
            ibuprofen !in screenTexts() && (current as NavigationActivity).viewBinding.bottomNav.getBadge(R.id.cart_nav_graph)?.number == 2
        }
        // The app stays on a screen: each tab opens, the cart's with the list.
        run.tap("Корзина").runUntil("the cart with the list") { ibuprofen in screenTexts() && "Спрей для горла, 30 мл" in screenTexts() }
        run.tap("Каталог").runUntil("the catalog") { "По классификации" in screenTexts() }
        run.tap("Меню").runUntil("the menu") { "Войти" in screenTexts() }
        run.tap("Главная").runUntil("home") { "Поиск товаров" in screenTexts() }
    }

    @Test
    fun specials(): Unit = AppRunner().use { run ->
        // The specials' list, by its link (as a shared URL opens it): the server's articles.
        run.startHome().start(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/specials"), run.app, NavigationActivity::class.java))
        run.runUntil("the specials") { "Сезон простуд" in screenTexts() && "Витамины зимой" in screenTexts() }
        // Its details: the server's author, its podcast, its contents; further down, its blocks.
        run.tap("Сезон простуд").runUntil("the special's details") {
            destination == R.id.specialDetailFragment && "Мария Иванова" in screenTexts().joinToString() && "Как не заболеть осенью" in screenTexts()
        }
        run.runUntil("the special's blocks") {
            "Жаропонижающее, средство для горла и капли для носа." in screenTexts() ||
                false.also { current.findViewById<RecyclerView>(R.id.secondList)!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1) } }
        }
        run.back().runUntil("the specials again") { destination == R.id.specialsFragment && "Витамины зимой" in screenTexts() }
    }

    @Test
    fun goods(): Unit = AppRunner().use { run ->
        // The goods' list, by its link: the server's selections; one opens with its items.
        run.startHome().start(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/goods"), run.app, NavigationActivity::class.java))
        run.runUntil("the goods") { "Обезболивающие со скидкой" in screenTexts() && "Аптечка от простуды" in screenTexts() }
        run.tap("Аптечка от простуды").runUntil("the goods' details and items") {
            destination == R.id.goodsDetailFragment && "Всё для горла и носа." in screenTexts() && "Спрей для горла, 30 мл" in screenTexts()
        }
        run.back().runUntil("the goods again") { destination == R.id.goodsFragment && "Обезболивающие со скидкой" in screenTexts() }
    }

    @Test
    fun playAPodcast(): Unit = AppRunner().use { run ->
        // The podcasts, by their link: the server's episodes; one opens and plays in the player.
        run.startHome().start(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/podcasts"), run.app, NavigationActivity::class.java))
        run.runUntil("the podcasts") { "Провизор рассказывает" in screenTexts() && "Здоровый сон" in screenTexts() }
        // The episode's menu opens its sheet; listening plays it in the player below the list.
        run.current.findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { row -> row.findViewById<android.widget.TextView>(R.id.title)?.text == "Здоровый сон" }
                .findViewById<android.view.View>(R.id.menu)!!.performClick()
        }
        run.runUntil("the episode") { "Слушать" in screenTexts() && "Мегасовет по теме" !in screenTexts() }
        val player = { run.current.findViewById<android.view.View>(R.id.player)!! }
        fun text(id: Int) = player().findViewById<android.widget.TextView>(id).text.toString()
        run.tap("Слушать").runUntil("the episode playing") { text(R.id.title) == "Здоровый сон" && text(R.id.currentTime) != "00:00" }
        assertEquals("https://shop.example/podcasts/sleep.mp3", run.podcastPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The speed: its sheet offers the speeds; the player takes the one chosen.
        run.tap("1x").runUntil("the speeds") { "1,5x" in screenTexts() }
        run.tap("1,5x").runUntil("the new speed") { podcastPlayer!!.playbackParameters.speed == 1.5f && podcastPlayer!!.isPlaying }
    }

    @Test
    fun takeAQuiz(): Unit = AppRunner().use { run ->
        // The quiz, by its link: the server's quiz names the screen and its page opens in the web view.
        run.startHome().start(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/quizzes/first-aid"), run.app, NavigationActivity::class.java))
        run.runUntil("the quiz's page") {
            "Квиз: первая помощь" in screenTexts() && current.findViewById<android.view.ViewGroup>(R.id.container)?.getChildAt(0)
                ?.let { shadowOf(it as android.webkit.WebView).lastLoadedUrl } == "https://shop.example/quizzes/first-aid/play"
        }
    }

    @Test
    fun decodeAPrescription(): Unit = AppRunner().use { run ->
        // The menu's row opens the prescription decoding; the photo of the prescription goes to the pharmacist's chat.
        run.startHome().tap("Меню").runUntil("the menu") { "Расшифровка рецепта" in screenTexts() }
        run.tap("Расшифровка рецепта").runUntil("the prescription decoding") { "Сфотографировать рецепт" in screenTexts() }
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        run.tap("Сфотографировать рецепт").runUntil("the system's camera or picker") { outside != null }
        val photo = java.io.File.createTempFile("recipe", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        run.reply(Intent().setData(Uri.fromFile(photo))).runUntil("the chat with the photo") { current is com.quarovex.saas.ma.ui.chat.ChatActivity }
        // The chat page names its client: the request and its photo go to the pharmacist; the chat stays open (closeOnSent is false).
        val chat = run.current as com.quarovex.saas.ma.ui.chat.ChatActivity
        chat.chatView.a("clientId", """{"clientId": "client-7"}""")
        run.runUntil("the photo at the pharmacist") { server.chatMessages("client-7").isNotEmpty() }
        val sent = run.server.chatMessages("client-7").single()
        assertEquals("Расшифруйте, пожалуйста, рецепт", sent["text"])
        assertEquals(listOf(1, 2, 3), run.server.chatFile((sent["attachments"] as List<*>).single() as String).map { it.toInt() })
        assertTrue(run.current === chat && !chat.isFinishing && run.dialog == null)
    }

    @Test
    fun searchByVoice(): Unit = AppRunner().use { run ->
        letTheAppListen(run)
        run.startHome().tap("Каталог").runUntil("the catalog") { "Поиск в каталоге" in screenTexts() }
        run.current.findViewById<android.view.View>(R.id.searchSpeech)!!.performClick()
        run.runUntil("the recognizer listening") { org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        // The user says "спрей": the search opens with it in its field and shows the items matching it, with their prices.
        shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            android.os.Bundle().apply { putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("спрей")) })
        run.runUntil("the search's results") {
            searchField(run)?.query?.toString() == "спрей" && "Спрей для горла, 30 мл" in screenTexts() && "310 ₽" in screenTexts().joinToString()
        }
        assertFalse(ibuprofen in run.screenTexts())
        // The search's own microphone is drawn beside its field.
        assertTrue(run.current.findViewById<android.view.View>(R.id.action_speech)!!.let { it.isShown && it.width > 0 })
    }

    @Test
    fun scanABarcode(): Unit = AppRunner().use { run ->
        // The user lets the app use the camera and points it at Ibuprofen's box.
        scanFromTheCatalog(run, "4601234000101")
        run.runUntil("the scanned item") { ibuprofen in screenTexts() && "85.50 ₽" in screenTexts() }
        // The found item opens its details (ItemJobsTest does the details' own jobs).
        run.tap(ibuprofen).runUntil("the item's details") { destination == R.id.itemDetailsFragment }
    }

    @Test
    fun searchByVoiceOnTheSearchScreen(): Unit = AppRunner().use { run ->
        letTheAppListen(run)
        run.startHome().tap("Каталог").runUntil("the catalog") { "Поиск в каталоге" in screenTexts() }
        run.current.findViewById<android.view.View>(R.id.searchView)!!.performClick()
        run.runUntil("the search's microphone") { current.findViewById<android.view.View>(R.id.action_speech)?.isShown == true }
        // The search's own microphone: the recognizer listens, and the user says "капли".
        run.current.findViewById<android.view.View>(R.id.action_speech)!!.performClick()
        val recognizer = { org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()!! }
        run.runUntil("the recognizer listening") { shadowOf(recognizer()).lastRecognizerIntent != null }
        shadowOf(recognizer()).triggerOnResults(
            android.os.Bundle().apply { putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("капли")) })
        run.runUntil("the spoken query's results") { searchField(run)?.query?.toString() == "капли" && "Капли для носа, 10 мл" in screenTexts() }
    }

    @Test
    fun anUnknownBarcodeIsAnsweredOnce(): Unit = AppRunner().use { run ->
        scanFromTheCatalog(run, "4600000099998")
        val answer = "Товар со штрихкодом 4600000099998 не найден"
        val answers = { org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == answer } }
        run.runUntil("the shop's answer") { answer in screenTexts() }
        // The camera still sees the code: three seconds on, the answer is still the only one.
        val shown = android.os.SystemClock.uptimeMillis()
        run.runUntil("three seconds with the answer") { android.os.SystemClock.uptimeMillis() >= shown + 3000 }
        assertEquals(1, answers())
        // OK: the camera looks again and the code is asked once more.
        run.tap("OK").runUntil("the second answer") { answers() == 2 && answer in screenTexts() }
    }

    @Test
    fun topItemsFromTheHomeBanner(): Unit = AppRunner().use { run ->
        // Sections that load after the ones on screen go in above them: the user scrolls up to the banner.
        run.startHome().runUntil("the banner") {
            "Скидки недели" in screenTexts() || false.also { current.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0) }
        }
        // The items most in stock in the city: Ibuprofen, not Nurofen that no store has.
        run.tap("Скидки недели").runUntil("today's top") { "Сегодня в топе" in screenTexts() && ibuprofen in screenTexts() }
        assertFalse(nurofen in run.screenTexts())
        run.tap(ibuprofen).runUntil("the item's details") { destination == R.id.itemDetailsFragment }
    }

    @Test
    fun drugCompatibilityFromTheHomeButton(): Unit = AppRunner().use { run ->
        run.startHome().runUntil("the home's buttons") {
            "Совместимость лекарств" in screenTexts() || false.also { current.findViewById<RecyclerView>(R.id.recyclerView)?.scrollBy(0, 100) }
        }
        run.tap("Совместимость лекарств").runUntil("the check") { "Выбрать первое лекарство" in screenTexts() }
        // A slot's button opens the products search; the product found by name goes back to that slot.
        fun pick(slot: String, query: String, product: String) {
            run.tap(slot).runUntil("the products search") { searchField(run) != null }
            searchField(run)!!.setQuery(query, false)
            run.runUntil("the found product") { product in screenTexts() }.tap(product)
            run.runUntil("the slot filled") { slot in screenTexts() && product in screenTexts() }
        }
        pick("Выбрать первое лекарство", "ибупрофен", ibuprofen)
        pick("Выбрать второе лекарство", "диклофенак", "Диклофенак гель 1%, 40 г")
        run.runUntil("the shop's warning") { "Несовместимы" in screenTexts() && "Ибупрофен и диклофенак вместе повышают риск побочных действий." in screenTexts() }
        val card = { run.current.findViewById<androidx.cardview.widget.CardView>(R.id.warningCard)!!.cardBackgroundColor.defaultColor }
        assertEquals(Color.parseColor("#FFCDD2"), card())
        run.tap("Убрать второе лекарство").runUntil("the answer cleared") { "Несовместимы" !in screenTexts() && "Диклофенак гель 1%, 40 г" !in screenTexts() }
        // A pair the shop lists nothing for: its answer shows too.
        pick("Выбрать второе лекарство", "парацетамол", "Парацетамол 500 мг, 10 таблеток")
        run.runUntil("the shop's answer") { "Совместимы" in screenTexts() && "$ibuprofen и Парацетамол 500 мг, 10 таблеток можно принимать вместе" in screenTexts() }
        assertEquals(Color.parseColor("#C8E6C9"), card())
    }

    /** The item rows laid out in the screen's list (R.id.recyclerView), by the item name they show. */
    private fun rows(run: AppRunner): Map<String, android.view.View> = run.current.findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { row -> row.findViewById<android.widget.TextView>(R.id.name)?.let { it.text.toString() to row } }.toMap()
    }

    /** The device's speech service (Robolectric's recognizer stands in for it) is installed, and the user lets the app listen. */
    private fun letTheAppListen(run: AppRunner) {
        shadowOf(run.app.packageManager).addResolveInfoForIntent(Intent(android.speech.RecognitionService.SERVICE_INTERFACE),
            android.content.pm.ResolveInfo().apply { serviceInfo = android.content.pm.ServiceInfo().apply { packageName = "com.google.android.googlequicksearchbox"; name = "Recognizer" } })
        shadowOf(run.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** From the catalog, with the camera allowed, the scan opened with the camera pointed at a box printed with [barcode]. */
    private fun scanFromTheCatalog(run: AppRunner, barcode: String) {
        run.startHome().tap("Каталог").runUntil("the catalog") { "Поиск в каталоге" in screenTexts() }
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        val code = MultiFormatWriter().encode(barcode, BarcodeFormat.CODE_128, 600, 200)
        ScanCamera.pointAt(Bitmap.createBitmap(640, 240, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 0 until code.width) for (y in 0 until code.height) if (code[x, y]) setPixel(x + 20, y + 20, Color.BLACK)
        })
        run.current.findViewById<android.view.View>(R.id.scan)!!.performClick()
    }

    /** From the home screen: the catalog, then its search field. */
    private fun openSearch(run: AppRunner) {
        run.tap("Каталог").runUntil("the catalog") { "Поиск в каталоге" in screenTexts() }
        run.current.findViewById<android.view.View>(R.id.searchView)!!.performClick()
        run.runUntil("the search field") { searchField(run)?.isShown == true }
    }

    private fun searchField(run: AppRunner): SearchView? {
        fun find(view: android.view.View): SearchView? = view as? SearchView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(run.current.window.decorView)
    }
}
