/*
 * Builds analytics events, each a Russian event name plus a Bundle of parameters, and in the same
 * class implements a flag-supplier interface and several Glide callback interfaces. Most builders
 * are suspend member extensions on screen types. Each one starts with fixed pairs such as the
 * screen name, appends whatever the receiver's fetchData returns (run through the private toList
 * helper), may append call-specific pairs, and hands the list to bundleOf. bundleOf puts pairs in
 * list order, so a later pair replaces an earlier one with the same key, and a pair's position
 * relative to fetchData's values decides which value wins. The kind field steers only zza; the
 * builders ignore it.
 */
package app.analytics3

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import app.analytics4.AnalyticsEvent
import app.analytics4.TokenProvider
import banners.BannerScreen
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.gms.internal.measurement.C3
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.r3_2
import com.quarovex.saas.ma.ui.home.HomeFragment
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment
import voicesearch.SpeechSearchFragment
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

/** A screen's own values, whether its fetchData gives them as a map or as a list of pairs. */
private fun Any?.toList(): List<Pair<String, Any?>> = when (this) {
    is Map<*, *> -> map { (key, value) -> key.toString() to value }
    is Iterable<*> -> filterIsInstance<Pair<*, *>>().map { (key, value) -> key.toString() to value }
    else -> emptyList()
}

/**
 * kind picks the value zza returns: 0 through 11 each have their own branch, and any other value,
 * including a negative one, takes the else branch. The builders are member extensions, so a caller
 * needs an AnalyticsEvents instance in scope, for example through with(...), to call them.
 */
class AnalyticsEvents(@JvmField val kind: Int) : app.analytics3.FlagSupplier, Option.CacheKeyUpdater<Any>,
    FactoryPools.Factory<Any>, Downsampler.DecodeCallbacks {

    /**
     * The body is empty, so an option using this updater adds no bytes to the digest, whatever its
     * value.
     */
    override fun update(bs: ByteArray, o: Any, digest: MessageDigest) {}

    /**
     * Every Java SE platform must support SHA-256, so the catch is not expected to run. Rethrowing
     * unchecked keeps create() free of a checked exception.
     */
    override fun create(): Any =
        try {
            // A new digest is obtained on every call, handed to q.e, and whatever q.e returns
            // becomes the created object.
            q.e(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // The original NoSuchAlgorithmException is kept as the cause, so the stack trace still
            // names the failing lookup.
            throw RuntimeException(e)
        }

    /**
     * Both decode callbacks are empty, so this object neither touches the decoded bitmap nor hands
     * anything back to the pool.
     */
    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap) {}

    override fun onObtainBounds() {}

    // Reads the measurement flag selected by kind.
    override fun zza(): Any? =
        when (kind) {
            // Every branch first calls get() on one holder and then reads a value through a(). If
            // the cast does not match the runtime type, a ClassCastException is thrown, and a null
            // result fails every non-null cast.
            0 -> {
                d3_2.b.get()
                f3_2.k.a() as Long
            }
            1 -> {
                Y2_2.b.get()
                a3_2.a.a() as Boolean
            }
            // toInt keeps only the low 32 bits, so a Long of 2147483648 comes back as -2147483648;
            // kinds 4 and 7 narrow the same way.
            2 -> {
                C3.b.get()
                (E3_2.d.a() as Long).toInt()
            }
            3 -> {
                d3_2.b.get()
                f3_2.V.a() as Long
            }
            4 -> {
                d3_2.b.get()
                (f3_2.v.a() as Long).toInt()
            }
            5 -> {
                d3_2.b.get()
                // The nullable String cast lets null through, so kinds 5 and 6 can return null,
                // while the Long and Boolean branches throw instead.
                f3_2.B.a() as String?
            }
            6 -> {
                d3_2.b.get()
                f3_2.j.a() as String?
            }
            7 -> {
                d3_2.b.get()
                (f3_2.b0.a() as Long).toInt()
            }
            8 -> {
                I3_2.b.get()
                K3_2.a.a() as Boolean
            }
            9 -> {
                a4_2.b.get()
                c4.a.a() as Boolean
            }
            10 -> {
                p3_2.b.get()
                r3_2.a.a() as Boolean
            }
            11 -> {
                U3_2.b.get()
                W3_2.f.a() as Boolean
            }
            else -> {
                // Kind 11 and the fallback make the same get() call but read different fields, so
                // every kind outside 0..11 yields the value read through W3_2.a.
                U3_2.b.get()
                W3_2.a.a() as Boolean
            }
        }

    /**
     * toList turns a map into pairs with toString keys, so a key of 1 becomes "1". From an
     * iterable it keeps only Pair elements, and anything else, including null, adds nothing.
     * Trace: with primaryName "A", secondaryName "B" and fetchData giving {"id": 5}, the bundle
     * holds three keys; a returned "Экран" key would replace "A" because it is put later.
     */
    suspend fun TokenProvider.logScreenOpen() =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Открытие_экрана", bundleOf(*it.toTypedArray()))
            }

    /**
     * Same parameter layout as logScreenOpen, so the two events differ only by their event name.
     */
    suspend fun TokenProvider.logScreenStateSwitch() =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Переключение_состояния_экрана", bundleOf(*it.toTypedArray()))
            }


    /**
     * Sends no state pair, only the screen name followed by the receiver's own values.
     */
    suspend fun TokenProvider.logPnahChoice() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Выбор_пнаха", bundleOf(*it.toTypedArray()))
            }

    /**
     * The action-object pair is appended after fetchData's values, so it overrides a same-named
     * key from fetchData. In logOrderCancel the fixed pairs come first, so there fetchData wins.
     */
    suspend fun TokenProvider.logLogout(
    ) =
        listOf(
            "Экран" to primaryName,
        )
            .plus(fetchData().toList().toTypedArray())
            .plus("Объект действия" to "Кнопка «Закрыть»")
            .let {
                AnalyticsEvent(
                    "Выход_из_аккаунта", bundleOf(*it.toTypedArray())
                )
            }

    suspend fun TokenProvider.logOpenMyOrders() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Переход_в_Мои_заказы", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logShowAllVariants() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Нажатие_на_Показать_все_варианты", bundleOf(*it.toTypedArray()))
            }

    /**
     * Carries only the screen name and fetchData's values; nothing about the click target itself
     * is recorded.
     */
    suspend fun TokenProvider.logTelegramClick() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Нажатие_на_Telegram", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logShareOrderClick() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Нажатие_на_Поделиться_заказом", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logEnablePush() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Включение_пуш_уведомлений", bundleOf(*it.toTypedArray()))
            }

    /**
     * Decrease and increase share one event name and differ only in the operation-type value, so a
     * consumer must read that key to tell them apart. item goes through bundleOf's Serializable
     * branch, so its runtime map class must be Serializable or bundleOf throws
     * IllegalArgumentException.
     */
    suspend fun TokenProvider.logQuantityDecrease(item: Map<String, Any?>) =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .plus("Тип операции" to "Уменьшение")
            .plus("Товар" to item)
            .let {
                AnalyticsEvent("Изменение_количества_товара", bundleOf(*it.toTypedArray()))
            }

    /**
     * The operation and item pairs come last, so they replace any same-named keys fetchData
     * produced.
     */
    suspend fun TokenProvider.logQuantityIncrease(item: Map<String, Any?>) =
        listOf(
            "Экран" to primaryName,
        )
            .plus(fetchData().toList().toTypedArray())
            .plus("Тип операции" to "Увеличение")
            .plus("Товар" to item)
            .let {
                AnalyticsEvent("Изменение_количества_товара", bundleOf(*it.toTypedArray()))
            }

    /**
     * The screen name is a fixed literal here, not a value read from the receiver;
     * logMoveToFavorites and logThanksItemClick do the same.
     */
    suspend fun StoresForMultiOrderMapFragment.logStoresMapClick() =
        listOf("Экран" to "Заказ из нескольких аптек")
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Нажатие_на_пнах", bundleOf(*it.toTypedArray()))
            }

    /**
     * count is stored as an Int, and since it is appended after fetchData it overrides a
     * same-named key there.
     */
    suspend fun CartFragment.logMoveToFavorites(count: Int) =
        listOf("Экран" to "Корзина")
            .plus(fetchData().toList().toTypedArray())
            .plus("Перенесено N товаров" to count)
            .let {
                AnalyticsEvent("Перенос_товаров_в_избранное", bundleOf(*it.toTypedArray()))
            }

    /**
     * The receiver is SpeechSearchFragment, so primaryName and fetchData resolve against that
     * fragment rather than a TokenProvider.
     */
    suspend fun SpeechSearchFragment.logOrderConfirm() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Подтверждение_заказа", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logAskQuestionClick() =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Нажатие_на_Задать_вопрос_о_товаре", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logProductDetailsClick() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Нажатие_на_Подробнее_о_товаре_в_заказе", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logFilterApplied() =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Фильтрация_аптек", bundleOf(*it.toTypedArray()))
            }

    /**
     * sticker, pharmacy and items follow fetchData, so they win on key clashes. items is an
     * ArrayList stored as Serializable, so if the bundle is parceled, every element map must
     * serialize too.
     */
    suspend fun TokenProvider.logPharmacyChoice(
        sticker: String,
        pharmacy: Map<String, Any?>,
        items: ArrayList<Map<String, Any?>>,
    ) =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .plus("Стикер" to sticker)
            .plus("Аптека" to pharmacy)
            .plus("Товары" to items)
            .let {
                AnalyticsEvent("Выбор_аптеки", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logGiftChoiceFlocktory() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Выбор_подарка_Flocktory", bundleOf(*it.toTypedArray()))
            }

    /**
     * All four fixed pairs come before fetchData's values. A fetchData key such as "Причина
     * отмены" would therefore replace cancelReason.
     */
    suspend fun TokenProvider.logOrderCancel(actionObject: String, cancelReason: String) =
        listOf(
            "Экран" to primaryName,
            "Состояние" to secondaryName,
            "Объект действия" to actionObject,
            "Причина отмены" to cancelReason
        )
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Отмена_заказа", bundleOf(*it.toTypedArray()))
            }

    /**
     * actionObject sits before fetchData here as well, so a same-named fetchData key overrides it.
     */
    suspend fun TokenProvider.logPickedUpOrderMark(actionObject: String) =
        listOf("Экран" to primaryName, "Состояние" to secondaryName, "Объект действия" to actionObject)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Отметка_выкупленного_заказа", bundleOf(*it.toTypedArray()))
            }

    /**
     * Sends no state pair; the action object is fixed ahead of the receiver's values.
     */
    suspend fun TokenProvider.logRepeatOrder(actionObject: String) =
        listOf("Экран" to primaryName, "Объект действия" to actionObject)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Повтор_заказа", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logShareLink(actionObject: String) =
        listOf("Экран" to primaryName, "Состояние" to secondaryName, "Объект действия" to actionObject)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Поделиться_ссылкой", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logBuildRouteClick() =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Построение_маршрута_до_аптеки", bundleOf(*it.toTypedArray()))
            }

    /**
     * Unlike logShareLink, actionObject is appended after fetchData, so here the argument wins
     * over a same-named key.
     */
    suspend fun TokenProvider.logPharmacyFilterClick(actionObject: String) =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .plus("Объект действия" to actionObject)
            .let {
                AnalyticsEvent("Нажатие_на_фильтр_аптек", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logPickupFromPharmacies() =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Нажатие_на_Забрать_из_разных_аптек", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logShortSummaryExpand() =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Раскрытие_краткой_сводки", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logProductListExpand() =
        listOf("Экран" to primaryName, "Состояние" to secondaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Раскрытие_списка_товаров", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logShortSummaryClick() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Нажатие_на_Краткая_сводка_по_заказу", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logShareOrderSummary() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let { AnalyticsEvent("Поделиться_сводкой_по_заказу", bundleOf(*it.toTypedArray())) }


    /**
     * agreed is stored as a Boolean entry; like the other fixed pairs, it can be overridden by
     * fetchData.
     */
    suspend fun TokenProvider.logShareOffer(agreed: Boolean) =
        listOf("Экран" to primaryName, "Состояние" to secondaryName, "Пользователь согласился" to agreed)
            .plus(fetchData().toList().toTypedArray())
            .let { AnalyticsEvent("Предложение_поделиться_ссылкой", bundleOf(*it.toTypedArray())) }

    suspend fun TokenProvider.logProductPropertyClick(propertyName: String) =
        listOf("Экран" to primaryName, "Состояние" to secondaryName, "Свойство" to propertyName)
            .plus(fetchData().toList().toTypedArray())
            .let { AnalyticsEvent("Нажатие_на_свойство_товара", bundleOf(*it.toTypedArray())) }

    suspend fun TokenProvider.logOrderChangesConfirm(actionObject: String) =
        listOf("Экран" to primaryName, "Состояние" to secondaryName, "Объект действия" to actionObject)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Подтверждение_изменений_заказа", bundleOf(*it.toTypedArray()))
            }

    suspend fun TokenProvider.logOrderWaitExtended(actionObject: String) =
        listOf("Экран" to primaryName, "Состояние" to secondaryName, "Объект действия" to actionObject)
            .plus(fetchData().toList().toTypedArray())
            .let { AnalyticsEvent("Продление_ожидания_заказа", bundleOf(*it.toTypedArray())) }

    suspend fun TokenProvider.logIntroCardClick(): AnalyticsEvent =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let { AnalyticsEvent("Нажатие_на_карточку_Давайте_знакомиться", bundleOf(*it.toTypedArray())) }

    /**
     * menu is stored through the Serializable branch of bundleOf, so its runtime map class must be
     * Serializable.
     */
    suspend fun TokenProvider.logMenuItemClick(menu: Map<String, Any>): AnalyticsEvent =
        listOf(
            "Экран" to primaryName,
            "Пункт меню" to menu
        )
            .plus(fetchData().toList().toTypedArray())
            .let { AnalyticsEvent("Нажатие_на_пункт_меню", bundleOf(*it.toTypedArray())) }

    /**
     * banner may be null, and bundleOf then stores a null entry under the key rather than leaving
     * the key out.
     */
    suspend fun BannerScreen.logBannerClick(banner: Map<String, Any?>?): AnalyticsEvent =
        listOf(
            "Экран" to primaryName,
            "Баннер" to banner
        ).plus(fetchData().toList().toTypedArray())
            .let { AnalyticsEvent("Нажатие_на_баннер", bundleOf(*it.toTypedArray())) }

    /**
     * The task details are nested as their own Bundle: a consumer reads "Задача" as a Bundle
     * holding a Long Id and two strings. Because it is appended last, it overrides a same-named
     * fetchData key.
     */
    suspend fun TokenProvider.logTaskButtonClick(
        taskId: Long,
        taskName: String,
        buttonName: String
    ): AnalyticsEvent =
        listOf(
            "Экран" to primaryName
        )
            .plus(fetchData().toList().toTypedArray())
            .plus("Задача" to bundleOf("Id" to taskId, "Название" to taskName, "Кнопка" to buttonName))
            .let { AnalyticsEvent("Нажатие_кнопки_задачи_знакомства", bundleOf(*it.toTypedArray())) }

    /**
     * Uses the fixed screen literal "Главный", and item may be null, giving a null entry just as
     * in logBannerClick.
     */
    suspend fun HomeFragment.logThanksItemClick(item: Map<String, Any?>?): AnalyticsEvent =
        listOf(
            "Экран" to "Главный",
            "Пункт списка" to item
        ).plus(fetchData().toList().toTypedArray())
            .let { AnalyticsEvent("Нажатие_на_пункт_спасибо", bundleOf(*it.toTypedArray())) }

    /**
     * Screen name plus the receiver's values only.
     */
    suspend fun TokenProvider.logVoiceNumberClick() =
        listOf("Экран" to primaryName)
            .plus(fetchData().toList().toTypedArray())
            .let {
                AnalyticsEvent("Нажатие_на_Озвучить_номер", bundleOf(*it.toTypedArray()))
            }
}

/**
 * Neither a member of AnalyticsEvents nor suspend, and it never calls fetchData, so the bundle
 * holds exactly these six keys. A null searchType, phrase or sorting becomes a null entry, and
 * filters must be Serializable at run time.
 */
fun TokenProvider.logSearch(
    searchType: String?,
    phrase: String?,
    sorting: String?,
    filters: Map<String, Any>
): AnalyticsEvent =
    AnalyticsEvent(
        "Поиск_товаров",
        bundleOf(
            "Экран" to primaryName,
            "Состояние" to secondaryName,
            "Тип поиска" to searchType,
            "Фраза" to phrase,
            "Сортировка" to sorting,
            "Фильтры" to filters
        )
    )

/**
 * Also skips fetchData. isAdded picks the operation label: true gives "Добавление", false
 * "Удаление". This operation key is spelled with an underscore, so it is a different bundle key
 * from "Тип операции" in the quantity events.
 */
fun TokenProvider.logProductFavoriteClick(isAdded: Boolean, place: String?, item: Map<String, Any?>): AnalyticsEvent =
    listOf(
        "Экран" to primaryName,
        "Состояние" to secondaryName,
        "Тип_операции" to if (isAdded) "Добавление" else "Удаление",
        "Место" to place,
        "Товар" to item
    )
        .let { AnalyticsEvent("Нажатие_кнопки_избранное", bundleOf(*it.toTypedArray())) }
