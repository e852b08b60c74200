/*
 * Check models one store's offer for a requested basket: price totals, available versus requested
 * item counts, store details, warnings and an optional arrival date, read from JSON through the
 * serialized names and passed between screens as a Parcelable. Lists compare entries through the
 * DiffItem methods, which key on the store id and compare selected fields. Mutable screen state
 * (chosen, expanded flags, highlight, orders, minimum difference) is declared in the class body.
 * So it sits outside the data class equals and copy, and outside what Parcelize writes. The
 * highlight value drives the label span, hint text, colors, background and the spoken-style
 * description built from store fields.
 */
package com.quarovex.data.valueobject

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.text.style.ImageSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.quarovex.data.R
import com.quarovex.data.api.base.JsonListElement
import com.quarovex.data.api.base.JsonObjectElement
import app.common.appendText
import app.common.buildElement
import app.flow3.formatPriceExact
import app.items.DiffItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlinx.parcelize.Parcelize
import ru.alneria.sdk.coordinates.GeoPoint
import com.google.gson.annotations.SerializedName
import app.span.SpanBuilder
import app.flow3.formatPrice

@JsonObjectElement(name = "element")
@JsonListElement(name = "list")
@Parcelize
data class Check(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("amount_total")
    val amountTotal: Double?,
    @SerializedName("amount_loyalty")
    private val amountLoyalty: Double?,
    @SerializedName("items_available_quantity")
    val itemsAvailableQuantity: Int,
    @SerializedName("items_requested_quantity")
    val itemsRequestedQuantity: Int,
    @SerializedName("requested_quantity")
    val requestedQuantity: Int,
    @SerializedName("has_orders")
    val hasOrders: Boolean?,
    @SerializedName("price_loyalty_text")
    private val priceLoyaltyText: String?,
    @SerializedName("store")
    val store: StoreOfCheck,
    @SerializedName("items")
    val items: List<ItemInStore>,
    @SerializedName("warnings")
    val warnings: List<StoreWarning>,
    @SerializedName("loyalty_warning")
    var loyaltyWarning: StoreWarning?,
    @SerializedName("arrival_date")
    private val arrivalDate: Long?,
    @SerializedName("protek_verification")
    val protekVerification: Boolean?
) : DiffItem, Parcelable, Pinnable {

    /**
     * Builds a fresh list on every read, keeping only items whose availableQuantity is above zero;
     * items with quantities 2, 0 and 1 give a two-element list, and an empty items list gives an
     * empty result.
     */
    val positiveItems: ArrayList<ItemInStore>
        get() = ArrayList<ItemInStore>().also { list ->
            for (i in items) {
                if (i.availableQuantity > 0) {
                    list.add(i)
                }
            }
        }

    /**
     * Body properties like this one are not part of data class equality or the parceled state,
     * which is why areContentsTheSame compares the flags it cares about explicitly.
     */
    var isChosen: Boolean = false

    var highlight: StoreHighlight? = null
        set(value) {
            field = value
        }

    override fun getPoint(): GeoPoint? = store.point

    /**
     * Read by getHighlightHint for the two favorable-price highlights: exactly zero selects the
     * no-difference wording, any other value is formatted into the hint.
     */
    var amountMinDiff: Double? = null

    override fun getId(): Long = store.id

    /**
     * Negated total, falling back to amount when amountTotal is null; toInt truncates toward zero,
     * so a total of 1234.9 gives -1234 and a larger total always yields a smaller index.
     */
    override fun getIndex(): Int = -(amountTotal ?: amount).toInt()

    var orders: List<Order>? = null

    var isItemsExpanded: Boolean = false
    var isOrdersExpanded: Boolean = false
    var isScheduleExpanded: Boolean = false

    /**
     * Only LOWEST_PRICE_LOCAL maps to green; every other highlight and the null case map to red.
     */
    val highlightColor: Int
        @ColorRes
        get() = when (highlight) {
            StoreHighlight.LOWEST_PRICE_LOCAL -> R.color.light_green
            else -> R.color.red
        }

    val isAllItemsAvailable: Boolean
        get() = itemsAvailableQuantity == itemsRequestedQuantity

    /**
     * Grey whenever some requested items are missing; otherwise it matches highlightColor, so the
     * highlight only colors the status when the store has everything.
     */
    val statusColor: Int
        @ColorRes
        get() {
            return if (isAllItemsAvailable) {
                when (highlight) {
                    StoreHighlight.LOWEST_PRICE_LOCAL -> R.color.light_green
                    else -> R.color.red
                }
            } else {
                R.color.medium_grey
            }
        }

    /**
     * Returns null when there is no highlight, which is the guarantee appendHighlightLabel relies
     * on for its non-null assertion.
     */
    fun buildHighlightSpan(context: Context, isDetailed: Boolean): SpanBuilder? {
        return highlight?.let {
            buildElement {
                appendHighlightLabel(context, isDetailed)
            }
        }
    }

    fun getHighlightHint(context: Context): String? {
        // The elvis return exits with null before the when, so the branches below cover every
        // highlight value without a null case.
        return when (highlight ?: return null) {
            StoreHighlight.LOWEST_PRICE -> context.getString(R.string.label_best_price_hint)
            StoreHighlight.LOWEST_PRICE_LOCAL -> null
            StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_YOU ->
                context.getString(R.string.label_best_price_nearest_to_you_hint)
            StoreHighlight.SHORTEST_DISTANCE_TO_YOU ->
                context.getString(R.string.label_nearest_to_you_hint)
            StoreHighlight.FAVORABLE_PRICE_TO_YOU ->
                if (amountMinDiff == 0f.toDouble()) {
                    context.getString(R.string.label_favorable_to_you_hint_no_diff)
                } else {
                    context.getString(
                        R.string.label_favorable_to_you_hint,
                        amountMinDiff?.let { formatPriceExact(it, context) }
                    )
                }
            StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_POINT ->
                context.getString(R.string.label_best_price_nearest_to_point_hint)
            StoreHighlight.SHORTEST_DISTANCE_TO_POINT ->
                context.getString(R.string.label_nearest_to_point_hint)
            StoreHighlight.FAVORABLE_PRICE_TO_POINT ->
                if (amountMinDiff == 0f.toDouble()) {
                    context.getString(R.string.label_favorable_to_point_no_diff_hint)
                } else {
                    context.getString(
                        R.string.label_favorable_to_point_hint,
                        amountMinDiff?.let { formatPriceExact(it, context) }
                    )
                }
        }
    }

    fun formatAmountLoyalty(context: Context): String? {
        return amountLoyalty?.let { formatPriceExact(it, context) }
    }

    /**
     * After the is-check, smart casting makes each call resolve to the Check overload below rather
     * than recursing into this override; a non-Check item is never the same and yields no payload.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is Check && areItemsTheSame(other)
    override fun areContentsTheSame(other: DiffItem): Boolean = other is Check && areContentsTheSame(other)
    override fun getChangePayload(first: DiffItem, second: DiffItem): Any? =
        if (first is Check && second is Check) getChangePayload(first, second) else null
    /**
     * Content equality covers the item, schedule and chosen flags, both store distances, items,
     * arrival date and highlight; isOrdersExpanded and the price fields are not compared, so
     * changes to them alone do not count as a content change.
     */
    fun areContentsTheSame(other: Check): Boolean {
        return isItemsExpanded == other.isItemsExpanded
                && isScheduleExpanded == other.isScheduleExpanded
                && store.computedDistance == other.store.computedDistance
                && store.distance == other.store.distance
                && isChosen == other.isChosen
                && items == other.items
                && arrivalDate == other.arrivalDate
                && highlight == other.highlight
    }

    /**
     * Identity is the store id, the same value getId returns, so two checks for one store are
     * treated as the same row even if everything else differs.
     */
    fun areItemsTheSame(other: Check): Boolean =
        store.id == other.store.id

    /**
     * Always null, so no partial-update payload is ever produced.
     */
    fun getChangePayload(oldItem: Check, newItem: Check): Any? {
        return null
    }

    fun formatAmount(context: Context): String =
        formatPriceExact(amount, context)

    fun formatAmountTotal(context: Context): String? {
        return amountTotal?.let { formatPriceExact(it, context) }
    }

    /**
     * Rounds up to a whole value before formatting: an amountTotal of 99.2 becomes 100, and when
     * amountTotal is null the same rounding applies to amount.
     */
    fun formatAmountCeil(context: Context): String? =
        amountTotal?.let { formatPrice(ceil(it), context) }
            ?: formatPrice(ceil(amount), context)

    /**
     * arrivalDate is in seconds and is multiplied by 1000 for the millisecond value
     * SimpleDateFormat expects; the detailed pattern adds the year, and both use the device locale
     * and time zone.
     */
    fun formatArrivalDate(isDetailed: Boolean): String? {
        return if (arrivalDate != null) {
            SimpleDateFormat(
                if (isDetailed) "d MMMM yyyy" else "d MMMM",
                Locale.getDefault()
            ).apply { timeZone = TimeZone.getDefault() }.run {
                format(arrivalDate * 1000L)
            }
        } else null
    }

    /**
     * Joins the highlight label, store slug, brand name, title, schedule, icon, formatted amount
     * and item count label with ", "; the optional store parts are skipped when empty, and the
     * final item count is not followed by a separator.
     */
    fun buildDescription(context: Context): StringBuilder =
        StringBuilder(buildHighlightSpan(context, false) ?: "")
            .append(", ")
            .apply {
                if (store.slug.isNotEmpty()) {
                    append(store.slug)
                    append(", ")
                }
                if (store.brand.name.isNotEmpty()) {
                    append(store.brand.name)
                    append(", ")
                }

                store.getTitle(context)?.let {
                    if (it.isNotEmpty()) {
                        append(it)
                        append(", ")
                    }
                }

                // Full schedule text wins; only when it is null or empty is the short text used,
                // prefixed by the one-line schedule label and a space.
                if (store.schedule?.fullText.isNullOrEmpty().not()) {
                    append(store.schedule?.fullText)
                    append(", ")
                } else if (store.schedule?.shortText.isNullOrEmpty().not()) {
                    append(context.getString(R.string.label_schedule_work_one_line))
                    append(" ")
                    append(store.schedule?.shortText)
                    append(", ")
                }
            }
            .apply {
                append(store.getIcon(context, false))
                append(", ")
                append(formatAmount(context))
                append(", ")
                append(getItemsCountLabel(context))
            }

    /**
     * Unlike getItemsCountLabel, this always shows both numbers, even when every requested item is
     * available.
     */
    fun getItemsCountText(context: Context): String {
        return context.getString(
            R.string.label_count_items_short,
            itemsAvailableQuantity,
            itemsRequestedQuantity
        )
    }

    /**
     * Equal counts collapse to the all-items text; for 3 of 5 available, the counted string is
     * formatted with 3 and 5.
     */
    fun getItemsCountLabel(context: Context): String =
        if (itemsAvailableQuantity == itemsRequestedQuantity) {
            context.getString(
                R.string.label_all_items
            )
        } else {
            context.getString(
                R.string.label_count_items,
                itemsAvailableQuantity,
                itemsRequestedQuantity
            )
        }

    fun getPriceLoyaltyHtml(): CharSequence? {
        return if (priceLoyaltyText == null) {
            null
        } else {
            // Legacy mode parses the server HTML into styled text, and trim drops the leading and
            // trailing whitespace the conversion can leave.
            HtmlCompat.fromHtml(priceLoyaltyText, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).trim()
        }
    }

    /**
     * No highlight gives a transparent fill, price-and-distance highlights a left-to-right
     * green-to-blue gradient, distance-only highlights blue and price-only highlights green; the
     * when covers null and every enum value, so it needs no else.
     */
    fun createHighlightBackground(context: Context): Drawable {
        val green = ContextCompat.getColor(context, R.color.light_green)
        val blue = ContextCompat.getColor(context, R.color.light_blue)

        return when (highlight) {
            null ->
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )

            StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_YOU,
            StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_POINT ->
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(green, blue)
                )

            StoreHighlight.SHORTEST_DISTANCE_TO_YOU,
            StoreHighlight.SHORTEST_DISTANCE_TO_POINT ->
                ColorDrawable(blue)

            StoreHighlight.LOWEST_PRICE,
            StoreHighlight.LOWEST_PRICE_LOCAL,
            StoreHighlight.FAVORABLE_PRICE_TO_YOU,
            StoreHighlight.FAVORABLE_PRICE_TO_POINT ->
                ColorDrawable(green)
        }
    }

    private fun SpanBuilder.appendHighlightLabel(
        context: Context,
        isDetailed: Boolean
    ) {
        // Safe only because buildHighlightSpan calls this inside highlight?.let; calling it with
        // no highlight would throw.
        when (highlight!!) {
            StoreHighlight.LOWEST_PRICE ->
                appendText(context.getString(R.string.label_best_price))
            StoreHighlight.LOWEST_PRICE_LOCAL ->
                appendText(context.getString(R.string.label_best_price_local))
            StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_YOU ->
                appendText(context.getString(R.string.label_best_price_nearest))
            StoreHighlight.SHORTEST_DISTANCE_TO_YOU ->
                appendText(context.getString(R.string.label_nearest))
            StoreHighlight.FAVORABLE_PRICE_TO_YOU ->
                appendText(context.getString(R.string.label_favorable_price))
            StoreHighlight.LOWEST_PRICE_SHORTEST_DISTANCE_TO_POINT ->
                appendText(context.getString(R.string.label_best_price_nearest))
            StoreHighlight.SHORTEST_DISTANCE_TO_POINT ->
                appendText(context.getString(R.string.label_nearest))
            StoreHighlight.FAVORABLE_PRICE_TO_POINT ->
                appendText(context.getString(R.string.label_favorable_price))
        }

        if (isDetailed) {
            // The non-null assertion throws if the drawable resource cannot be loaded.
            val markSpan = ContextCompat.getDrawable(
                context,
                R.drawable.ic_question_16
            )!!

            // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
            // size; without this the icon would have empty bounds.
            markSpan.setBounds(
                0,
                0,
                markSpan.intrinsicWidth,
                markSpan.intrinsicHeight
            )

            // Two spaces keep the question mark icon apart from the label text.
            append("  ")
            // Question mark icon as a bottom-aligned image on a single space
            val imageElement = SpanBuilder(this)
            imageElement.text = " "
            imageElement.spans.add(ImageSpan(markSpan, ImageSpan.ALIGN_BOTTOM))
            imageElement.build()
            append(imageElement)
        }
    }
}
