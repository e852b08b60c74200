/*
 * Turns cart-screen domain values into string-keyed maps, label strings, and one Bundle, using
 * fixed Russian labels as keys and values. Several mappers share the same key strings for id,
 * name, quantity and price, and the filter mappers call addressLabel to describe addresses. The
 * object holds no state, so its functions can be called in any order.
 */
package app.cart

import android.os.Bundle
import androidx.core.os.bundleOf
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Banner
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.ItemInStore
import com.quarovex.data.valueobject.NearMeAddress
import com.quarovex.data.valueobject.NearPointAddress
import com.quarovex.data.valueobject.NearRoute
import com.quarovex.data.valueobject.Podcast
import com.quarovex.data.valueobject.StoreHighlight
import com.quarovex.data.valueobject.UniqueItem

object ViewDataMappers {

    fun bannerToMap(banner: Banner): Map<String, Any?> {
        return mapOf("Id" to banner.id, "Название" to banner.title)
    }

    /**
     * The list is presized to items.size and gets one id and quantity map per item in input order;
     * empty input gives an empty list.
     */
    fun cartItemsToMaps(items: List<CartItem>): ArrayList<Map<String, Any?>> {
        return ArrayList<Map<String, Any?>>(items.size).also { out ->
            items.forEach { it ->
                val map: Map<String, Any?> =
                    mapOf("Id" to it.itemId, "Количество" to it.quantity)
                out.add(map)
            }
        }
    }

    /**
     * Only the filter's type is checked, not isChecked, and any subtype not listed here gives an
     * empty string.
     */
    fun checkFilterableLabel(filter: CheckFilterable): String {
        return when (filter) {
            is CheckFilterable.AvailabilityFilterable -> "Все в наличии"
            is CheckFilterable.AroundTheClockFilterable -> "Круглосуточно"
            is CheckFilterable.DistanceFilterable -> "Рядом с адресом"
            is CheckFilterable.OpennessFilterable -> "Открыто"
            is CheckFilterable.PriceFilterable -> "Цена"
            is CheckFilterable.AccessibilityFilterable -> "Для маломобильных"
            else -> ""
        }
    }

    /**
     * Only checked filters produce entries; the distance filter yields a nested map instead of a
     * string, which is why the element type is Any. For example, [Availability checked, Price
     * unchecked] gives ["Все в наличии"], and a list with nothing checked, or an empty one, gives
     * the single "Без фильтров" label.
     */
    fun checkFilterLabels(checkables: List<CheckFilterable>): List<Any> {
        return checkables
            .mapNotNull { checkable ->
                when {
                    checkable is CheckFilterable.AvailabilityFilterable && checkable.isChecked ->
                        "Все в наличии"
                    checkable is CheckFilterable.AroundTheClockFilterable && checkable.isChecked ->
                        "Круглосуточно"
                    checkable is CheckFilterable.DistanceFilterable && checkable.isChecked -> {
                        // A null address puts null under the type key, and the radius is passed on
                        // as is, null included.
                        val addr = checkable.address?.let { addressLabel(it) }
                        mapOf("Рядом с адресом" to mapOf("Тип" to addr, "Радиус поиска" to checkable.radius))
                    }
                    checkable is CheckFilterable.OpennessFilterable && checkable.isChecked ->
                        "Открыто"
                    checkable is CheckFilterable.PriceFilterable && checkable.isChecked ->
                        "Цена"
                    checkable is CheckFilterable.AccessibilityFilterable && checkable.isChecked ->
                        "Для маломобильных"
                    else -> null
                }
            }
            .ifEmpty { listOf("Без фильтров") }
    }

    fun cityToMap(city: City): Map<String, Any?> {
        return mapOf("Id" to city.id, "Название" to city.name)
    }

    /**
     * Address and radius both come from the first DistanceFilterable, and the attribute codes come
     * from the first AllFilterable; any later ones are ignored.
     */
    fun distanceAndAttributesFilters(filterables: List<ItemFilterable>): Map<String, Any?> {
        val address: Address? = filterables
            .filterIsInstance<ItemFilterable.DistanceFilterable>()
            .firstOrNull()
            ?.address
        val radius: Int? = filterables
            .filterIsInstance<ItemFilterable.DistanceFilterable>()
            .firstOrNull()
            ?.radius
        val codes: List<String?>? = filterables
            .filterIsInstance<ItemFilterable.AllFilterable>()
            .firstOrNull()
            ?.filterValueCodes

        // The detailed map is returned only when an address exists and there is at least one code.
        // Either one alone falls through to the single no-filters key with a null value, while the
        // radius inside may still be null.
        if (address != null && codes != null && codes.isNotEmpty()) {
            return mapOf(
                "Рядом с адресом" to mapOf(
                    "Тип" to addressLabel(address),
                    "Радиус поиска" to radius
                ),
                "Атрибуты" to codes
            )
        }

        return mapOf("Без фильтров" to null)
    }

    fun itemToManufacturerMap(item: Item): Map<String, Any?> {
        return mapOf(
            "Id" to item.id,
            "Название" to item.name,
            "Производитель" to item.brandName
        )
    }

    /**
     * The keys match uniqueItemToMap, but the quantity here is quantityInCart rather than a
     * requested quantity.
     */
    fun itemToPriceMap(item: Item): Map<String, Any?> {
        return mapOf(
            "Id" to item.id,
            "Название" to item.name,
            "Количество" to item.quantityInCart,
            "Цена" to item.price
        )
    }

    fun uniqueItemToMap(uniqueItem: UniqueItem): Map<String, Any?> {
        return mapOf(
            "Id" to uniqueItem.id,
            "Название" to uniqueItem.name,
            "Количество" to uniqueItem.requestedQuantity,
            "Цена" to uniqueItem.price
        )
    }

    /**
     * One map per store entry is added in input order, carrying both the available and the
     * requested quantity so they can be compared.
     */
    fun itemsInStoreToMaps(storeWrappers: List<ItemInStore>): ArrayList<Map<String, Any?>> {
        return ArrayList<Map<String, Any?>>(storeWrappers.size).also { out ->
            storeWrappers.forEach { it ->
                val map: Map<String, Any?> = mapOf(
                    "Id" to it.id,
                    "Название" to it.name,
                    "Доступное количество" to it.availableQuantity,
                    "Запрашиваемое количество" to it.requestedQuantity,
                    "Цена" to it.price
                )
                out.add(map)
            }
        }
    }

    /**
     * Only SortFilterableV2 is considered; the older SortFilterable is ignored, and null is
     * returned when no V2 entry exists.
     */
    fun sortFilterLabel(filterables: List<ItemFilterable>): String? {
        val sorting = filterables
            .filterIsInstance<ItemFilterable.SortFilterableV2>()
            .firstOrNull()
            ?.sorting

        return sorting?.name
    }

    fun podcastToBundle(podcast: Podcast): Bundle {
        return bundleOf(
            "Code" to podcast.code,
            "Название" to podcast.name
        )
    }

    fun checkAddressToMap(check: Check): Map<String, Any?> {
        return mapOf(
            "Id" to check.store.id,
            "Адрес" to check.store.address
        )
    }

    /**
     * Null gives "Без стикера".
     */
    fun storeHighlightLabel(highlight: StoreHighlight?): String {
        // Each "to you" and "to point" pair, and the local lowest-price variant, map to the same
        // label, and any unlisted value shares the null fallback.
        return when (highlight) {
            StoreHighlight.LOWEST_PRICE, StoreHighlight.LOWEST_PRICE_LOCAL -> "Дешевле всего"
            StoreHighlight.SHORTEST_DISTANCE_TO_YOU, StoreHighlight.SHORTEST_DISTANCE_TO_POINT -> "Ближе всего"
            StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_YOU, StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_POINT -> "Дешевле и ближе всего"
            StoreHighlight.FAVORABLE_PRICE_TO_YOU, StoreHighlight.FAVORABLE_PRICE_TO_POINT -> "Выгодная цена"
            else -> "Без стикера"
        }
    }

    fun addressLabel(address: Address): String {
        // The order of checks matters: isWork is tested before isHome and before the type checks,
        // so a NearPointAddress flagged as work is labelled "Работа". Any address matching no case
        // gets the saved-address label.
        return when {
            address.isWork -> "Работа"
            address.isHome -> "Дом"
            address is NearPointAddress -> "Выбрана точка на карте"
            address is NearMeAddress -> "Рядом со мной"
            address is NearRoute -> "Вдоль маршрута"
            else -> "Сохраненный адрес"
        }
    }
}
