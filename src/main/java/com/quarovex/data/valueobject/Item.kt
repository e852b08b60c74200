/*
 * Holds one catalog product, filled by Gson from the server's JSON, and turns it into text for
 * lists, the cart and accessibility. Server fields sit in the constructor. Cart count, favorite,
 * checked and similar UI state sit in body properties that callers set later. A hand-written
 * Parcel layout lets the object pass between Android components, so writeToParcel and the private
 * Parcel constructor must handle the same fields in the same order. The text helpers read price,
 * availableQuantity, isGone and quantityInCart through a Context, and the diff methods tell list
 * adapters which row changed and which part to redraw.
 */
package com.quarovex.data.valueobject

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.content.res.Configuration
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import app.analytics4.ItemSource
import com.google.gson.annotations.SerializedName
import com.quarovex.data.R
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import app.common.appendElement
import app.common.buildElement
import app.flow3.formatPrice
import app.flow3.formatPriceExact
import catalog.CatalogListItem
import catalog.ChildItem
import app.items.DiffItem
import app.span.SpanBuilder
import app.checkout.ui.SpanStyle
import java.util.Locale

@JsonObjectElement(name = "element", alternate = ["item"])
@JsonListElement(name = "list", alternate = ["items"])
data class Item(
    @SerializedName("id") val id: Long,
    @SerializedName("root_id") val rootId: Long?,
    @SerializedName("code") val code: String?,
    @SerializedName("type") val type: OrderType,
    @SerializedName("brand_name") val brandName: String?,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("photos") val photos: List<ItemPhoto>?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("properties_highlighted") val higlightedProperties: List<Property>?,
    @SerializedName("properties") val properties: List<Property>?,
    @SerializedName("properties_new_screen") val propertiesNewScreen: List<Property>?,
    @SerializedName("properties_rich") val propertiesRich: List<PropertyRich>?,
    @SerializedName("properties_important") val propertiesImportant: List<PropertyImportant>?,
    @SerializedName("attributes") var attributes: List<Attribute>?,
    @SerializedName("price") val price: Double,
    @SerializedName("max_price") val maxPrice: Double?,
    @SerializedName("is_gone") val isGone: Boolean?,
    @SerializedName("available_quantity") val availableQuantity: Int,
    @SerializedName("stores_quantity_text") val storesQuantityText: String?,
    @SerializedName("is_baa") val isBaa: Boolean?,
    @SerializedName("is_norecipe") val isNorecipe: Boolean?,
    @SerializedName("item_link") val linkUrl: String?,
    @SerializedName("type_id") val analogTypeId: Int?,
    @SerializedName("stickers") var stickers: List<ItemSticker>?,
    @SerializedName("availability_index") val availabilityIndex: AvailabilityIndex?,
    @SerializedName("rating") val rating: ItemRating?,
    @SerializedName("personal_ordered_quantity") val personalOrderedQuantity: Int?,
    @SerializedName("users_ordered_quantity") val usersOrderedQuantity: Int?,
    @SerializedName("add_cart_warning") val addCartWarning: AddCartWarning?,
    @SerializedName("categories") val categories: List<ItemCategorie>?,
    @SerializedName("has_manufacturer_chat") val hasManufacturerChat: Boolean?,
    @SerializedName("quantity") var quantity: Int,
    @SerializedName("has_similar") val hasSimilar: Boolean?,
    @SerializedName("item_original") val itemOriginal: ItemOriginal?,
    @SerializedName("warnings") val warnings: List<StoreWarning>?,
    @SerializedName("availability_info") val availabilityInfo: AvailabilityInfo?
) : Parcelable, CatalogListItem, ChildItem, DiffItem {
    // Properties declared in the body, not the constructor, are left out of the data-class equals,
    // hashCode, toString and copy. writeToParcel never writes them, so an Item rebuilt from a
    // Parcel starts with these defaults again.
    var quantityInCart = 0
    var isFavorite = false
    var source: ItemSource? = null
    var pos: Int? = null
    // Starts true, so a new item counts as checked until a caller clears it.
    var isChecked = true
    // Starts as NONE. It is not parceled and takes no part in the diff checks below.
    var event = Event.NONE
    /** The shop asks to order this item by e-mail (the details screen's action then says so). */
    @SerializedName("duration_present") var durationPresent = false

    // Reads fields in exactly the order writeToParcel writes them. Any nullable value is preceded
    // by a presence int, where 0 means null and anything else means a value follows. If one read
    // is added, dropped or moved, every later field is read from the wrong offset.
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        OrderType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<ItemPhoto>().apply {
            // For a list, the presence flag comes first and then the element count. Each element
            // is then read by its own creator, so an empty list comes back as an empty ArrayList,
            // not as null.
            repeat(parcel.readInt()) {
                add(ItemPhoto.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else ArrayList<Property>().apply {
            repeat(parcel.readInt()) {
                add(Property.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<Property>().apply {
            repeat(parcel.readInt()) {
                add(Property.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<Property>().apply {
            repeat(parcel.readInt()) {
                add(Property.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<PropertyRich>().apply {
            repeat(parcel.readInt()) {
                add(PropertyRich.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<PropertyImportant>().apply {
            repeat(parcel.readInt()) {
                add(PropertyImportant.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<Attribute>().apply {
            repeat(parcel.readInt()) {
                add(Attribute.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<ItemSticker>().apply {
            repeat(parcel.readInt()) {
                add(ItemSticker.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else AvailabilityIndex.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ItemRating.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else AddCartWarning.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<ItemCategorie>().apply {
            repeat(parcel.readInt()) {
                add(ItemCategorie.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ItemOriginal.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<StoreWarning>().apply {
            repeat(parcel.readInt()) {
                // parcelableCreator from kotlinx.parcelize looks up StoreWarning's Parcelable
                // creator, where the other element types use an explicit CREATOR field.
                add(parcelableCreator<StoreWarning>().createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else AvailabilityInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    // Every nullable field is written as a flag and then its value. A null rootId writes the
    // single int 0, while rootId 42 writes 1 and then the long 42. The Parcel constructor depends
    // on this layout.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (rootId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(rootId)
        }
        parcel.writeString(code)
        // The enum goes by constant name, and the reader maps it back with valueOf, which throws
        // if no constant has that name.
        parcel.writeString(type.name)
        parcel.writeString(brandName)
        parcel.writeString(name)
        parcel.writeString(description)
        if (photos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(photos.size)
            photos.forEach { it.writeToParcel(parcel, flags) }
        }
        // writeStringList handles null itself, so images needs no presence flag. That matches
        // createStringArrayList on the read side.
        parcel.writeStringList(images)
        if (higlightedProperties == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(higlightedProperties.size)
            higlightedProperties.forEach { it.writeToParcel(parcel, flags) }
        }
        if (properties == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(properties.size)
            properties.forEach { it.writeToParcel(parcel, flags) }
        }
        if (propertiesNewScreen == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(propertiesNewScreen.size)
            propertiesNewScreen.forEach { it.writeToParcel(parcel, flags) }
        }
        if (propertiesRich == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(propertiesRich.size)
            propertiesRich.forEach { it.writeToParcel(parcel, flags) }
        }
        if (propertiesImportant == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(propertiesImportant.size)
            propertiesImportant.forEach { it.writeToParcel(parcel, flags) }
        }
        if (attributes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // attributes is a var, so Kotlin cannot smart-cast it after the null check, and the
            // not-null assertion is needed here.
            parcel.writeInt(attributes!!.size)
            attributes!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeDouble(price)
        if (maxPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(maxPrice)
        }
        if (isGone == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A nullable Boolean becomes two ints. isGone = false writes 1 and then 0, which reads
            // back as non-null false, not as null.
            parcel.writeInt(if (isGone) 1 else 0)
        }
        parcel.writeInt(availableQuantity)
        parcel.writeString(storesQuantityText)
        if (isBaa == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBaa) 1 else 0)
        }
        if (isNorecipe == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNorecipe) 1 else 0)
        }
        parcel.writeString(linkUrl)
        if (analogTypeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(analogTypeId)
        }
        if (stickers == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // stickers is also a var and needs the same not-null assertion as attributes.
            parcel.writeInt(stickers!!.size)
            stickers!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (availabilityIndex == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            availabilityIndex.writeToParcel(parcel, flags)
        }
        if (rating == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rating.writeToParcel(parcel, flags)
        }
        if (personalOrderedQuantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(personalOrderedQuantity)
        }
        if (usersOrderedQuantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(usersOrderedQuantity)
        }
        if (addCartWarning == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            addCartWarning.writeToParcel(parcel, flags)
        }
        if (categories == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach { it.writeToParcel(parcel, flags) }
        }
        if (hasManufacturerChat == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasManufacturerChat) 1 else 0)
        }
        parcel.writeInt(quantity)
        if (hasSimilar == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasSimilar) 1 else 0)
        }
        if (itemOriginal == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            itemOriginal.writeToParcel(parcel, flags)
        }
        if (warnings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(warnings.size)
            warnings.forEach { it.writeToParcel(parcel, flags) }
        }
        if (availabilityInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            availabilityInfo.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because the Parcel layout holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Any availableQuantity of zero or below counts as unavailable. That choice drives the price
    // texts below.
    val isAvailable
        get() = availableQuantity > 0

    // Tries the first photo's url, then the first entry of images. An empty or null photos list
    // falls through to images.
    val imageUrl: String
        get() = photos?.firstOrNull()?.url ?: images?.firstOrNull() ?: ""

    // Shows the formatted price only when stock is positive. If stock is zero, isGone == true
    // picks the gone label. A null or false isGone gets the generic not-available label.
    fun getAvailabilityLabel(context: Context): String {
        return when {
            isAvailable -> formatPrice(price, context)
            isGone == true -> context.getString(R.string.label_item_is_gone)
            else -> context.getString(R.string.label_not_available)
        }
    }

    // Only STORE and STOCK orders have a limit message. Any other type gets no message text.
    fun getMaxQuantityMessage(context: Context): String {
        return when (type) {
            OrderType.STORE -> {
                context.getString(R.string.error_max_availability_count)
            }
            OrderType.STOCK -> {
                context.getString(R.string.error_max_availability_stock_count)
            }
            else -> ""
        }
    }

    // "Price from" span, built only for an available item without an availability title
    fun getUnavailableMessage(context: Context): SpanBuilder? {
        // The span is built only if availabilityInfo or its title is null or empty and the item
        // has stock. Otherwise the method returns null.
        return if (availabilityInfo?.title.isNullOrEmpty() && isAvailable) buildElement {
            appendPriceFrom(context, this@Item, this)
        } else null
    }

    // Reads the same codes as getAnalogLabel, so a color and a label always come as a pair. Codes
    // 1 and 5 share one entry, and null or any other code gives null.
    fun getAnalogColor(context: Context): Int? {
        return when (analogTypeId) {
            2 -> ContextCompat.getColor(context, R.color.color_analog_similar)
            3 -> ContextCompat.getColor(context, R.color.color_analog_actmatter)
            4 -> ContextCompat.getColor(context, R.color.color_analog_ath)
            1, 5 -> ContextCompat.getColor(context, R.color.color_analog_effect)
            else -> null
        }
    }

    fun getAnalogLabel(context: Context): String? {
        return when (analogTypeId) {
            2 -> context.getString(R.string.label_analog_similar)
            3 -> context.getString(R.string.label_actmatter)
            4 -> context.getString(R.string.label_analog_ath)
            1, 5 -> context.getString(R.string.label_analog_effect)
            else -> null
        }
    }

    // Returns null when usersOrderedQuantity is null.
    fun getOrderedQuantityText(context: Context): String? {
        return when {
            usersOrderedQuantity != null -> {
                // Copies the current configuration, so the app's own Configuration is not changed.
                // The copy is forced to French, so the plural form and the text both come from
                // French resources, whatever the device locale. Under French plural rules, both 0
                // and 1 pick the singular form.
                with(Configuration(context.resources.configuration)) {
                    setLocale(Locale.FRENCH)

                    context.createConfigurationContext(this).resources.getQuantityString(
                        R.plurals.format_ordered_quantity,
                        usersOrderedQuantity,
                        usersOrderedQuantity
                    )
                }
            }
            else -> null
        }
    }

    // Joins name and linkUrl with one space, with no check on either value.
    val nameWithLink
        get() = "$name $linkUrl"

    // Multiplies by quantityInCart, so 3 in the cart at 2.5 formats 7.5. An available item that is
    // not in the cart formats a total of 0.
    fun getTotalPriceText(context: Context): String {
        return when {
            isAvailable -> formatPrice(quantityInCart * price, context)
            isGone == true -> context.getString(R.string.label_item_is_gone)
            else -> context.getString(R.string.label_not_available)
        }
    }

    // Only shown when more than one unit is in the cart. A whole price such as 12.0 has a
    // remainder of 0.0 and uses the strip-trailing-zeros format. A price of 12.5 uses the plain
    // format.
    fun getPricePerItemText(context: Context): String? {
        return if (isAvailable && quantityInCart > 1) when {
            price % 1.0 == 0.0 -> context.getString(R.string.format_price_per_item_strip_trailing_zeros, price)
            else -> context.getString(R.string.format_price_per_item, price)
        } else null
    }


    // Returns null when personalOrderedQuantity is null. Otherwise it builds the "you ordered"
    // label, a space and the pluralized count.
    fun buildPersonalOrderedText(context: Context, underlined: Boolean): SpannedString? {
        return personalOrderedQuantity?.let {
            SpannableStringBuilder().apply {
                append(context.getString(R.string.label_you_ordered))
                append(" ")
                if (underlined) {
                    val flag = UnderlineSpan()
                    // Saves the length before the count is appended, so the underline spans only
                    // the count and not the label.
                    val start = length
                    append(context.resources.getQuantityString(R.plurals.format_quantity, it, it))
                    setSpan(flag, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    append(context.resources.getQuantityString(R.plurals.format_quantity, it, it))
                }
            }.let {
                // Copies the builder into an immutable SpannedString, so later changes to the
                // builder can't reach the result.
                SpannedString(it)
            }
        }
    }

    // As a row of the item lists (ItemListSection), an item compares the same way as in the catalog.
    override fun areItemsTheSame(other: DiffItem): Boolean = other is Item && areItemsTheSame(other as CatalogListItem)

    // Casting to CatalogListItem sends the call to the catalog overload. That overload takes other
    // as a ChildItem, and getValue returns this, so an Item works as its own ChildItem.
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Item && areContentsTheSame(other as CatalogListItem)

    // Returns null for any pair that is not two Items.
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is Item && second is Item) getChangePayload(first as CatalogListItem, second as CatalogListItem) else null

    // Row identity rests on id alone. A non-ChildItem gives false.
    override fun areItemsTheSame(other: CatalogListItem): Boolean {
        return (other as? ChildItem)?.let { (it.value as Item).id == id } ?: false
    }

    // Only these fields count as content. A change to name, photos or description alone does not
    // mark the row as changed.
    override fun areContentsTheSame(other: CatalogListItem): Boolean {
        val item = (other as ChildItem).value as Item
        return quantityInCart == item.quantityInCart &&
            type == item.type &&
            isFavorite == item.isFavorite &&
            isChecked == item.isChecked &&
            price == item.price &&
            storesQuantityText == item.storesQuantityText &&
            hasSimilar == item.hasSimilar &&
            warnings == item.warnings
    }

    // Returns the first difference in a fixed order: cart quantity, favorite, checked, then the
    // availability and price group. If both quantity and price change, only QUANTITY is reported.
    // A change in hasSimilar alone still reaches null, even though areContentsTheSame sees a
    // difference.
    override fun getChangePayload(oldItem: CatalogListItem, newItem: CatalogListItem): Any? {
        val oldInstance = (oldItem as ChildItem).value as Item
        val newInstance = (newItem as ChildItem).value as Item
        if (oldInstance.quantityInCart != newInstance.quantityInCart) return PAYLOADS.QUANTITY
        if (oldInstance.isFavorite != newInstance.isFavorite) return PAYLOADS.FAVS
        if (oldInstance.isChecked != newInstance.isChecked) return PAYLOADS.CHECKED

        if (
            oldInstance.type != newInstance.type ||
            oldInstance.price != newInstance.price ||
            oldInstance.storesQuantityText != newInstance.storesQuantityText ||
            oldInstance.warnings != newInstance.warnings
        ) return PAYLOADS.AVAILABILITY_PRICE_STORES_QUANTITY

        return null
    }

    // Returns the item itself, which lets the diff methods unwrap an Item the same way as any
    // ChildItem.
    override fun getValue(): Any =
        this

    enum class Event {
        NONE, BUY, INC, DEC, REMOVE
    }

    // Every Parcel read goes through the private constructor. newArray returns an array of nulls
    // for the framework to fill.
    class Creator : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = Creator()

        /**
         * Appends the label and then the exact price, each with its own SpanStyle, into the
         * caller's builder. The leading space in priceStr keeps the two parts apart.
         */
        fun appendPriceFrom(context: Context, item: Item, spanBuilder: SpanBuilder) {
            val label = context.getString(R.string.label_price_from)
            spanBuilder.appendElement(label, SpanStyle(context, 2))

            val priceStr = " ${formatPriceExact(item.price, context)}"
            spanBuilder.appendElement(priceStr, SpanStyle(context, 3))
        }
    }

    // Values returned by getChangePayload, so an adapter can redraw only the changed part of a
    // row.
    enum class PAYLOADS {
        AVAILABILITY_PRICE_STORES_QUANTITY,
        QUANTITY,
        FAVS,
        CHECKED
    }

    // Returns the builder, not a String, so callers can append more. The price part reuses
    // getAvailabilityLabel, so an unavailable item reads as gone or not available, not as a price.
    fun buildAccessibilityDescription(context: Context): StringBuilder {
        return StringBuilder(name)
            .append(" ")
            .append(context.getString(R.string.accessibility_price, getAvailabilityLabel(context)))
            .apply {
                // The brand is added only when it is present and non-empty, each time with a
                // leading space.
                if (!brandName.isNullOrEmpty()) {
                    append(" ")
                    append(context.getString(R.string.accessibility_manufacture, brandName))
                }

                // Appended with no separator, right after the price or brand text.
                append(storesQuantityText)

                // The cart count is spoken only when at least one unit is in the cart.
                if (quantityInCart > 0) {
                    append(" ")
                    append(context.resources.getQuantityString(R.plurals.accessibility_cart_count, quantityInCart, quantityInCart))
                }
            }
    }
}
