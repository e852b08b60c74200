package com.quarovex.saas.directions

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.quarovex.data.valueobject.Feature
import featuredetails.FeatureSectionAdapter
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.whinc.widget.ratingbar.RatingBar
import android.widget.TextView
import app.chat.ChatActivityArgs
import app.myreviews.MyReviewsFragment
import app.reviews.ui.ReviewsAwaitFragment
import com.quarovex.saas.ma.ui.chat.ChatActivity
import com.quarovex.saas.ma.ui.feature_details.FeatureDetailActivity
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.Shop

/**
 * The item part's jobs, each from the program's start: an item's screen (opened by the app's own
 * item link, as a link in a push or a banner opens it), its cart button, its reviews, a question
 * and an error report, the similar items of an analog it lacks, an order's item replaced in a store,
 * and what's new.
 */
@RunWith(RobolectricTestRunner::class)
class ItemJobsTest {

    @Test
    fun seeAnItem(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        val texts = allTexts(run).joinToString("\n")
        println("ITEM: $texts")
        for (shown in listOf("от 85.50 ₽", "Действующее вещество", "Ибупрофен", "В наличии в 1 аптеках, 4 шт.")) {
            assertTrue("$shown in $texts", shown in texts)
        }
        scrollTo(run, "Способ применения").tap("Способ применения")
        run.runUntil("the property's text") { "Внутрь, после еды, по 1 таблетке до 3 раз в день." in screenTexts() }
        run.back()
        scrollTo(run, "Информация от производителя").tap("Информация от производителя")
        run.runUntil("the manufacturer's page") { "Российский производитель лекарств." in screenTexts() }
    }

    @Test
    fun addToTheCartFromTheItemScreen(): Unit = AppRunner().use { run ->
        openItem(run.startHome().signIn(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        run.current.findViewById<View>(R.id.add).performClick()
        run.runUntil("the item in the shop's cart") { server.shop.carts.values.any { it[101L] == 1 } }
        run.runUntil("the cart's count on the screen") { "1" in screenTexts() }
    }

    @Test
    fun readAndWriteReviews(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        run.tap("1 отзыв").runUntil("the item's reviews") { screenTexts().containsAll(listOf("Олег", "Помогает быстро")) }
        run.back().runUntil("the item again") { "1 отзыв" in screenTexts() }
        run.signIn().tap("Мои отзывы").runUntil("the items that wait for a review") { "Спрей для горла, 30 мл" in screenTexts() }
        // Five stars on the item's row open the review form with them.
        val stars = views(run.windows().last()).filterIsInstance<RatingBar>().first { it.isShown }
        stars.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.width - 1f, 1f, 0))
        // The form fills the author's name from the account as it comes: a send before that is refused for want of a name.
        run.runUntil("the review form with the client's name") { "Отправить отзыв" in screenTexts() && "Анна" in screenTexts() }
        run.type(R.id.comment, "Снимает боль в горле")
        run.current.findViewById<CheckBox>(R.id.agreement).isChecked = true
        run.tap("Отправить отзыв").runUntil("the review at the shop") {
            server.shop.reviews.any { it.itemId == 201L && it.rating == 5 && it.text == "Снимает боль в горле" }
        }
        run.runUntil("the thanks") { "Спасибо за отзыв!" in screenTexts() }
    }

    @Test
    fun myReviewsLetsGoOfItsOldListWhenItComesBack(): Unit = AppRunner().use { run ->
        run.server.shop.reviews += Shop.Review().apply { id = 901; itemId = 201; author = "Анна"; rating = 5; text = "Снимает боль в горле"; date = "2026-01-10"; owner = "user:1" }
        run.startHome().signIn().tap("Мои отзывы").runUntil("the tabs") { "Ждут отзыва" in screenTexts() }
        run.tap("Мои отзывы").runUntil("the client's review") { "Снимает боль в горле" in screenTexts() }
        fun all(fm: androidx.fragment.app.FragmentManager): List<Any> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val lists = listOf(run.fragment(MyReviewsFragment::class.java)!!.ratedAdapter,
            all((run.current as NavigationActivity).supportFragmentManager).filterIsInstance<ReviewsAwaitFragment>().single().adapter)
        // What watches each tab's items: the list on screen.
        val watching = { lists.map { (RecyclerView.Adapter::class.java.getDeclaredField("mObservable").apply { isAccessible = true }.get(it) as android.database.Observable<*>)
            .let { android.database.Observable::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(it) as List<*> }.size } }
        val before = watching()
        // The review's own screen, to edit it, over the tabs; then back to them.
        run.tap("Снимает боль в горле").runUntil("the review's form") { fragment(MyReviewsFragment::class.java) == null && "Изменить отзыв" in screenTexts() }
        run.back().runUntil("the client's review again") { fragment(MyReviewsFragment::class.java) != null && "Снимает боль в горле" in screenTexts() }
        assertEquals(before, watching())
    }

    @Test
    fun reportAnErrorAndAskAQuestion(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        scrollTo(run, "Нашли ошибку в описании? Сообщите нам").tap("Нашли ошибку в описании? Сообщите нам")
        run.runUntil("the error report") { "Ошибка в описании или инструкции" in screenTexts() }
        run.tap("Ошибка в описании или инструкции")
        run.type(R.id.comment, "В инструкции не та дозировка")
        run.tap("Отправить").runUntil("the report at the shop") {
            server.shop.errorReports.any { it["item_id"] == 101L && it["is_text_error"] == true && it["comment"] == "В инструкции не та дозировка" }
        }
        run.runUntil("the thanks") { "Спасибо!" in screenTexts() }.tap("Закрыть").runUntil("the thanks closed") { dialog == null }
        tapLink(scrollTo(run, "Есть вопрос о товаре? Задайте его провизору."), "Есть вопрос о товаре? Задайте его провизору.")
        run.runUntil("the question screen") { "Отправить вопрос" in screenTexts() }
        run.type(R.id.question, "Можно ли детям?")
        run.tap("Отправить вопрос").runUntil("the chat with the question") { current is ChatActivity }
        val message = ChatActivityArgs.fromBundle(run.current.intent.extras!!).message
        assertTrue(message, "Ибупрофен 200 мг, 20 таблеток" in message!! && "Можно ли детям?" in message)
    }

    @Test
    fun aQuestionAboutAnItemCarriesTheItemsLink(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        tapLink(scrollTo(run, "Есть вопрос о товаре? Задайте его провизору."), "Есть вопрос о товаре? Задайте его провизору.")
        run.runUntil("the question screen") { "Отправить вопрос" in screenTexts() }
        run.type(R.id.question, "Можно ли детям?")
        run.tap("Отправить вопрос").runUntil("the chat with the question") { current is ChatActivity }
        val message = ChatActivityArgs.fromBundle(run.current.intent.extras!!).message!!
        assertTrue(message, "Ибупрофен 200 мг, 20 таблеток; ma://pharmacy.example/items/ibuprofen-200" in message)
    }

    @Test
    fun whatsNew(): Unit = AppRunner().use { run ->
        // What's new opens by the app's link to it (as a push or a banner of the shop carries it).
        run.startHome().start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://pharmacy.example/features")).setClass(run.app, NavigationActivity::class.java))
        run.runUntil("what's new") { screenTexts().containsAll(listOf("Отзывы о товарах", "Вопрос о товаре")) }
        run.tap("Вопрос о товаре")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        run.start(shadowOf(run.current).nextStartedActivity)
        // The story goes on by itself and closes after its last slide (Robolectric's clock leaps over
        // each), so its slide is read off the story's pages.
        val pages = views((run.current as FeatureDetailActivity).window.decorView).firstNotNullOf { (it as? ViewPager2)?.adapter as? FeatureSectionAdapter }
        run.runUntil("the feature's story") { pages.differ.snapshot().items.any { (it as Feature).slides?.firstOrNull()?.text == "Задайте вопрос из карточки товара." } }
    }

    @Test
    fun similarItems(): Unit = AppRunner().use { run ->
        // Nurofen, an analog of ibuprofen, is out of stock in Tver: its row offers the items similar to it.
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        scrollTo(run, "Нурофен 200 мг, 12 капсул")
        tapIn(run, "Нурофен 200 мг, 12 капсул", R.id.add)
        run.runUntil("the similar items") { screenTexts().containsAll(listOf("Похожие товары", "Ибупрофен 200 мг, 20 таблеток")) }
    }

    @Test
    fun similarItemsShowWhatTheClientOrderedBefore(): Unit = AppRunner().use { run ->
        // The seed's user took two ibuprofen in Tver's store 21 (order 501); ibuprofen is among the items similar to nurofen.
        run.server.shop.orders += Shop.Order().apply { id = 501; userId = 1; device = ""; storeId = 21; finalStatus = "Выдан"; items[101L] = 2; prices[101L] = 85.5 }
        openItem(run.startHome().signIn(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        scrollTo(run, "Нурофен 200 мг, 12 капсул")
        tapIn(run, "Нурофен 200 мг, 12 капсул", R.id.add)
        run.runUntil("the similar items with the ordered line") { "Похожие товары" in screenTexts() && "Вы заказывали 2 штуки" in screenTexts() }
        run.tap("Вы заказывали 2 штуки").runUntil("the orders with ibuprofen") { "Заказ №501" in screenTexts() }
    }

    @Test
    fun topItemsShowWhatTheClientOrderedBefore(): Unit = AppRunner().use { run ->
        // The seed's user took two ibuprofen in Tver's store 21 (order 501); ibuprofen is in Tver's top.
        run.server.shop.orders += Shop.Order().apply { id = 501; userId = 1; device = ""; storeId = 21; finalStatus = "Выдан"; items[101L] = 2; prices[101L] = 85.5 }
        run.startHome().signIn().tap("Главная").runUntil("the banner") {
            "Скидки недели" in screenTexts() || false.also { current.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0) }
        }
        run.tap("Скидки недели").runUntil("today's top with the ordered line") { "Сегодня в топе" in screenTexts() && "Вы заказывали 2 штуки" in screenTexts() }
        run.tap("Вы заказывали 2 штуки").runUntil("the orders with ibuprofen") { "Заказ №501" in screenTexts() }
    }

    @Test
    fun topItemsOrderADiscountedItemFromItsStores(): Unit = AppRunner().use { run ->
        // Moscow's store 11 holds two of the discounted vitamin D3: its row in the top offers the order.
        run.startHome("Центральный", "Москва").runUntil("the banner") {
            "Скидки недели" in screenTexts() || false.also { current.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0) }
        }
        run.tap("Скидки недели").runUntil("today's top") { "Сегодня в топе" in screenTexts() }
        scrollTo(run, "Витамин D3, 30 капсул (уценка: мятая упаковка)")
        tapIn(run, "Витамин D3, 30 капсул (уценка: мятая упаковка)", R.id.add)
        run.runUntil("the offer's stores") { "Аптека на Тверской" in screenTexts() && "Выбрать" in screenTexts() }
    }

    @Test
    fun topItemsShowTheAvailabilityBadgeAndItsHint(): Unit = AppRunner().use { run ->
        // The seed gives ibuprofen, in Tver's top, an availability badge: its tap shows the hint.
        run.startHome().runUntil("the banner") {
            "Скидки недели" in screenTexts() || false.also { current.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0) }
        }
        run.tap("Скидки недели").runUntil("today's top with the badge") { "Сегодня в топе" in screenTexts() && "Есть почти везде" in screenTexts() }
        run.tap("Есть почти везде").runUntil("the badge's hint") { "ИИ подсказка сформирована автоматически" in screenTexts() }
    }

    @Test
    fun theItemScreensAvailabilityBadgeShowsItsHint(): Unit = AppRunner().use { run ->
        // The seed gives ibuprofen an availability badge: on its screen too, the badge's tap shows the hint.
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        scrollTo(run, "Есть почти везде").tap("Есть почти везде")
        run.runUntil("the badge's hint") { "ИИ подсказка сформирована автоматически" in screenTexts() }
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun replaceAnItemOfTheOrder(): Unit = AppRunner().use { run ->
        // Moscow's park store lacks nurofen and has ibuprofen, its analog: the store's row offers the swap.
        openItem(run.startHome("Центральный", "Москва").signIn(), "nurofen-200", "Нурофен 200 мг, 12 капсул")
        run.current.findViewById<View>(R.id.shopper).findViewById<View>(R.id.add).performClick()
        // The screen shows its "В корзину" button a moment after the tap (a delayed post): the user leaves once it shows.
        run.runUntil("nurofen in the shop's cart") { server.shop.carts.values.any { it[104L] == 1 } && current.findViewById<View>(R.id.toCart).isShown }
        run.tap("Корзина").runUntil("the cart") { "Выбрать аптеку" in screenTexts() }
        run.tap("Выбрать аптеку").runUntil("the park store") { "0 из 1 товаров" in screenTexts() }
        run.tap("0 из 1 товаров").runUntil("the park store's offer to replace") { "Заменить" in screenTexts() }
        tapIn(run, "Нурофен 200 мг, 12 капсул", R.id.replace)
        run.runUntil("the store's analogs") { "Ибупрофен 200 мг, 20 таблеток" in screenTexts() }
        tapIn(run, "Ибупрофен 200 мг, 20 таблеток", R.id.replace)
        run.runUntil("ibuprofen in place of nurofen in the shop's cart") { server.shop.carts.values.any { it[101L] == 1 && (it[104L] ?: 0) == 0 } }
    }

    @Test
    fun thePhotoViewerOpensOnTheTappedPhotoAndMovesBetweenPhotos(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        // The card's second photo (the shop's own, not the manufacturer's), as a swipe shows it.
        val photos = run.current.findViewById<RecyclerView>(R.id.photosRV).apply { scrollToPosition(1) }
        run.runUntil("the second photo") { photos.findViewHolderForAdapterPosition(1) != null }
        photos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The viewer's strip of the photos checks the one shown.
        fun shown() = run.dialog?.findViewById<RecyclerView>(R.id.indicatorRv)?.let { strip -> (0 until strip.childCount).filter { strip.getChildAt(it).isSelected } }
        run.runUntil("the viewer on the second photo") { shown() == listOf(1) && "Фото производителя" !in screenTexts() }
        run.dialog!!.findViewById<RecyclerView>(R.id.indicatorRv).getChildAt(0).performClick()
        run.runUntil("the viewer on the first photo, the manufacturer's") { shown() == listOf(0) && "Фото производителя" in screenTexts() }
    }

    @Test
    fun sendAReviewFromTheItemScreen(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        val form = scrollTo(run, "Отправить отзыв").current.findViewById<View>(R.id.send).parent as View
        // Four stars (a finger at 70% of their width), a name and a text.
        val stars = form.findViewById<RatingBar>(R.id.stars)
        stars.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.width * 0.7f, 1f, 0))
        form.findViewById<EditText>(R.id.name).setText("Ольга")
        form.findViewById<EditText>(R.id.comment).setText("Помогло от головной боли")
        run.tap("Отправить отзыв").runUntil("the review at the shop") {
            server.shop.reviews.any { it.itemId == 101L && it.rating == 4 && it.author == "Ольга" && it.text == "Помогло от головной боли" }
        }
        run.runUntil("the shop's answer") { "Спасибо за отзыв!" in screenTexts() }
    }

    /** A review typed on the item's screen outlives the screen's recreation (a rotation): its name and text are in the form again. */
    @Test
    fun aTypedReviewOutlivesARotation(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        val form = scrollTo(run, "Отправить отзыв").current.findViewById<View>(R.id.send).parent as View
        form.findViewById<EditText>(R.id.name).setText("Ольга")
        form.findViewById<EditText>(R.id.comment).setText("Помогло от головной боли")
        run.current.recreate()
        scrollTo(run, "Помогло от головной боли")
        assertTrue("Ольга" in run.screenTexts())
    }

    @Test
    fun readAndLikeAReviewOnTheItemScreen(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        // Oleg's review of ibuprofen has its row on the item's screen, no likes yet.
        scrollTo(run, "Помогает быстро")
        fun likes() = run.windows().reversed().firstNotNullOf { w -> views(w).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Помогает быстро" } }
            .let { text -> generateSequence(text) { it.parent as? View }.first { it.findViewById<View>(R.id.likes) != null }.findViewById<TextView>(R.id.likes) }
        assertTrue(likes().text.toString(), likes().text.toString() == "0")
        likes().performClick()
        run.runUntil("the like on the review's row") { likes().text.toString() == "1" && likes().isSelected }
        // Another phone asks the shop for the item's reviews: the like is there.
        val atTheShop = java.net.URL(run.server.rootUrl() + "/app/v2/items/feedback?item_id=101&page=1&count=20").readText()
        val review = com.google.gson.JsonParser.parseString(atTheShop).asJsonObject["list"].asJsonArray.single().asJsonObject
        assertTrue(atTheShop, review["likes"].asJsonObject["quantity"].asInt == 1)
    }

    @Test
    fun theHeartOnAnItemReachesTheShop(): Unit = AppRunner().use { run ->
        openItem(run.startHome(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        run.current.findViewById<View>(R.id.favorite).performClick()
        run.runUntil("ibuprofen among the shop's favourites") { server.shop.favorites.values.any { 101L in it } }
    }

    @Test
    fun orderedBeforeOpensTheOrdersWithTheItem(): Unit = AppRunner().use { run ->
        // The seed's user took two ibuprofen in Tver's store 21 (order 501).
        run.server.shop.orders += Shop.Order().apply { id = 501; userId = 1; device = ""; storeId = 21; finalStatus = "Выдан"; items[101L] = 2; prices[101L] = 85.5 }
        openItem(run.startHome().signIn(), "ibuprofen-200", "Ибупрофен 200 мг, 20 таблеток")
        scrollTo(run, "Вы заказывали 2 штуки").tap("Вы заказывали 2 штуки")
        run.runUntil("the orders with ibuprofen") { "Заказ №501" in screenTexts() }
    }

    /** Taps the shown [id] view of the first row that shows [text] and has one, topmost window first. */
    private fun tapIn(run: AppRunner, text: String, id: Int) {
        fun rowOf(view: View) = generateSequence(view) { it.parent as? View }.firstOrNull { it.findViewById<View>(id)?.isShown == true }
        run.windows().reversed().firstNotNullOf { w -> views(w).filter { it is TextView && it.isShown && it.text.toString().trim() == text }.firstNotNullOfOrNull(::rowOf) }
            .findViewById<View>(id).performClick()
    }

    /** Taps the link in the text [text] shows, as a finger on its underlined words does. */
    private fun tapLink(run: AppRunner, text: String) {
        val view = views(run.current.window.decorView).first { it is TextView && it.isShown && it.text.toString().trim() == text } as TextView
        (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).first().onClick(view)
    }

    /** Opens the item with [code] by the app's item link; waits for its name. */
    private fun openItem(run: AppRunner, code: String, name: String) {
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("ma://pharmacy.example/items/$code")).setClass(run.app, NavigationActivity::class.java))
        scrollTo(run, name)
    }

    private fun list(run: AppRunner) = views(run.windows().last()).filterIsInstance<RecyclerView>().first { it.isShown }

    /** Scrolls the screen's list from its top until [text] shows, and the lists in its rows (a row of buttons) too. */
    private fun scrollTo(run: AppRunner, text: String): AppRunner = run.runUntil("\"$text\" in the list") { seek(run, list(run), text) }

    private fun seek(run: AppRunner, list: RecyclerView, text: String): Boolean = (0 until (list.adapter?.itemCount ?: 0)).any { position ->
        list.scrollToPosition(position)
        run.runUntil("the list at $position", 1_000) { true }
        text in run.screenTexts() || views(list).drop(1).filterIsInstance<RecyclerView>().filter { it.isShown }.any { seek(run, it, text) }
    }

    /** The texts of the screen's list, scrolled through from its top. */
    private fun allTexts(run: AppRunner): List<String> {
        val list = list(run)
        return (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); run.runUntil("the list at $it", 1_000) { true }.screenTexts() }.distinct()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
