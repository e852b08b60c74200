/*
 * Holds one store's data as read by Gson from the JSON keys in its annotations, and turns it into
 * text, styled spans and a map image URL through the StoreMappable members. Two fields sit outside
 * the constructor: distance and the schedule-expanded flag. They are kept out of equals, hashCode,
 * toString and the parcel, so a recreated copy starts with no distance and a collapsed schedule.
 * getTitle returns null until setDistanceTo has run against a store whose coordinates are both
 * non-zero. getImage and getIcon delegate their span layout to the companion helpers.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.quarovex.data.valueobject

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.color.MaterialColors
import com.google.gson.annotations.SerializedName
import com.quarovex.data.R
import com.quarovex.data.api.base.ExcludeSerialization
import java.util.concurrent.TimeUnit
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.distance
import app.common.appendElement
import app.common.buildElement
import app.span.SpanBuilder
import app.checkout.ui.SpanStyle

data class StoreOfOrder(
    @SerializedName("id") private val id: Long,
    @SerializedName("address") private val address: String,
    @SerializedName("brand") private val brand: String?,
    @SerializedName("schedule_full_html") private val scheduleFullHtml: String?,
    @SerializedName("latitude") private val latitude: Double,
    @SerializedName("longitude") private val longitude: Double,
    @SerializedName("metro_stations") private val metroStations: ArrayList<MetroStation>?,
    @SerializedName("build_time") private val buildTimeInSeconds: Int?,
    @SerializedName("is_fast_build_time") private val isFastBuildTime: Boolean?,
    @SerializedName("is_short_reservation") private val isShortReservation: Boolean,
    @SerializedName("is_cashless") private val isCashless: Boolean?,
    @SerializedName("reservation_days") private val reservationDays: Int?,
    @SerializedName("schedule_text") private val scheduleText: String?,
    @SerializedName("schedule_is_warning") private val scheduleIsWarning: Boolean?,
    @SerializedName("entrance_info") private val entranceInfo: EntranceInfo?,
    @SerializedName("accessibility") private val accessibility: Boolean?,
    @SerializedName("warnings") private var warnings: ArrayList<StoreWarning>?
) : StoreMappable, Parcelable {

    /**
     * Set only by setDistanceTo; when it stays null, getTitle returns null.
     */
    @ExcludeSerialization
    private var distance: Double? = null
    /**
     * Only setScheduleExpanded changes this flag, and isOpenNow reads it.
     */
    private var scheduleExpanded = false

    override fun getId() = id
    override val slug: String
        get() = address

    fun getWarnings(): List<StoreWarning>? = warnings

    /**
     * A coordinate of exactly 0.0 on either axis counts as no location, so getMapUrl also yields
     * null and setDistanceTo leaves distance unset.
     */
    override fun getPoint(): GeoPoint? = if (latitude != 0.0 && longitude != 0.0) GeoPoint(latitude, longitude) else null

    /**
     * Long.toInt keeps only the low 32 bits, so ids outside the Int range wrap, and two such ids
     * can give the same index.
     */
    override fun getIndex(): Int = id.toInt()

    /**
     * Distances below 1000 use the metre format. Otherwise the value is divided by 1000, and a
     * whole result picks the trailing-zeros format: 2000 gives 2.0, where 2.0 % 1 == 0.0, while
     * 1500 gives 1.5 and the plain km format.
     */
    override fun getTitle(context: Context): String? =
        distance?.let { distance ->
            if (distance < 1000) context.getString(R.string.format_distance_by_user_m, distance)
            else {
                val distanceKm = distance / 1000
                if (distanceKm % 1 == 0.0) context.getString(R.string.format_distance_by_user_km_trailing_zeros, distanceKm)
                else context.getString(R.string.format_distance_by_user_km, distanceKm)
            }
        }

    override val subtitle: String?
        get() = brand

    override fun getDescription(context: Context): CharSequence? = getScheduleFromHtml()

    /**
     * Returns null when the parsed HTML schedule is null or blank after trimming. The colour then
     * passed to buildScheduleSpan is red only when scheduleIsWarning is exactly true; otherwise it
     * is the theme's colorOnSurface, falling back to black.
     */
    override fun getImage(context: Context): SpanBuilder? {
        val scheduleFromHtml = getScheduleFromHtml()
        if (scheduleFromHtml.isNullOrEmpty()) return null

        val color = if (scheduleIsWarning == true) ContextCompat.getColor(context, R.color.red)
        else MaterialColors.getColor(context, R.attr.colorOnSurface, Color.BLACK)

        return buildElement {
            buildScheduleSpan(color, this@StoreOfOrder, context, this)
        }
    }

    override val stations: List<MetroStation>?
        get() = metroStations

    /**
     * Reports the expanded flag set through setScheduleExpanded, not anything computed from the
     * schedule fields.
     */
    override val isOpenNow: Boolean
        get() = scheduleExpanded

    override fun setScheduleExpanded(expanded: Boolean) {
        scheduleExpanded = expanded
    }

    /**
     * Always returns a builder, which stays empty when neither build time nor reservation days are
     * positive.
     */
    override fun getIcon(context: Context, highlighted: Boolean): SpanBuilder {
        return buildElement {
            buildBuildTimeSpan(this@StoreOfOrder, context, this)
        }
    }

    /**
     * Parses in legacy HTML mode and trims whitespace at both ends of the result. Yields null when
     * scheduleFullHtml is null.
     */
    fun getScheduleFromHtml(): CharSequence? {
        return scheduleFullHtml?.let {
            val spanned = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            spanned?.trim()
        }
    }

    fun createCashlessSpan(context: Context): SpanBuilder? {
        // A label is produced only when isCashless is explicitly false; null and true both give no
        // span.
        return if (isCashless == null || isCashless == true) null
        else buildElement(CashLabelSpan(context, 0))
    }

    override val photoUrl: String?
        get() = null

    fun getBrand() = brand

    /**
     * The distance value from the coordinates library is stored as a Double. getTitle treats it as
     * metres.
     */
    fun setDistanceTo(to: GeoPoint) {
        if (point != null) {
            distance = point!!.distance(to).value.toDouble()
        }
    }

    /**
     * Builds a static map image request centred on this store's coordinates, with a custom marker
     * image.
     */
    fun getMapUrl(): String? = if (point != null) {
        // Marker params
        val anchorX = 0.5
        val anchorY = 0.95
        // The image is requested at 360 by 160 with an @2x scale suffix and zoom level 15.
        val w = 360
        val h = 160
        val z = 15

        val pt = "pt=$latitude,$longitude~u:" +
                "https%3A%2F%2Fcdn.shop.example%2Fma%2Fstatic%2Fandroid%2Fmap_point_x2_anchored.png" +
                "~a:$anchorX,$anchorY&"
        "https://static.maps.2gis.com/1.0?z=$z&s=${w},${h}@2x&$pt"
    } else null

    fun getEntranceInfo() = entranceInfo

    override val isAccessible: Boolean?
        get() = accessibility

    // region Equals
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreOfOrder) return false

        if (id != other.id) return false
        if (address != other.address) return false
        if (brand != other.brand) return false
        if (scheduleFullHtml != other.scheduleFullHtml) return false
        // Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0.
        // Double.hashCode treats them the same way, which keeps hashCode consistent with this.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (metroStations != other.metroStations) return false
        if (buildTimeInSeconds != other.buildTimeInSeconds) return false
        if (isFastBuildTime != other.isFastBuildTime) return false
        if (isShortReservation != other.isShortReservation) return false
        if (isCashless != other.isCashless) return false
        if (reservationDays != other.reservationDays) return false
        if (scheduleText != other.scheduleText) return false
        if (scheduleIsWarning != other.scheduleIsWarning) return false
        if (entranceInfo != other.entranceInfo) return false
        if (accessibility != other.accessibility) return false
        if (warnings != other.warnings) return false

        return true
    }

    /**
     * Combines the same fields that equals checks with the usual 31 multiplier, counting each null
     * as 0. Any field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (scheduleFullHtml?.hashCode() ?: 0)
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (metroStations?.hashCode() ?: 0)
        result = 31 * result + (buildTimeInSeconds?.hashCode() ?: 0)
        result = 31 * result + (isFastBuildTime?.hashCode() ?: 0)
        result = 31 * result + isShortReservation.hashCode()
        result = 31 * result + (isCashless?.hashCode() ?: 0)
        result = 31 * result + (reservationDays?.hashCode() ?: 0)
        result = 31 * result + (scheduleText?.hashCode() ?: 0)
        result = 31 * result + (scheduleIsWarning?.hashCode() ?: 0)
        result = 31 * result + (entranceInfo?.hashCode() ?: 0)
        result = 31 * result + (accessibility?.hashCode() ?: 0)
        result = 31 * result + (warnings?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "StoreOfOrder(" +
                "id=$id, " +
                "address=$address, " +
                "brand=$brand, " +
                "scheduleFullHtml=$scheduleFullHtml, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "metroStations=$metroStations, " +
                "buildTimeInSeconds=$buildTimeInSeconds, " +
                "isFastBuildTime=$isFastBuildTime, " +
                "isShortReservation=$isShortReservation, " +
                "isCashless=$isCashless, " +
                "reservationDays=$reservationDays, " +
                "scheduleText=$scheduleText, " +
                "scheduleIsWarning=$scheduleIsWarning," +
                " entranceInfo=$entranceInfo, " +
                "accessibility=$accessibility, " +
                "warnings=$warnings" +
                ")"
    }
    // endregion

    // region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Every write here pairs with a read in createFromParcel in the same order. Moving or
        // adding one field without the other shifts every later read.
        writeLong(id)
        writeString(address)
        writeString(brand)
        writeString(scheduleFullHtml)
        writeDouble(latitude)
        writeDouble(longitude)
        // Nullable lists are written as a presence flag and then the size and each element. A null
        // list writes just 0; an empty list writes 1 then 0.
        metroStations.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
        // Nullable numbers and booleans use a presence int and then the value. A null build time
        // writes only 0, while 90 writes 1 then 90; booleans are stored as 1 or 0.
        buildTimeInSeconds.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        isFastBuildTime.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt((if (it) 1 else 0))
            }
        }
        writeInt(if (isShortReservation) 1 else 0)
        isCashless.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt((if (it) 1 else 0))
            }
        }
        reservationDays.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it)
            }
        }
        writeString(scheduleText)
        scheduleIsWarning.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt((if (it) 1 else 0))
            }
        }
        entranceInfo.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                // EntranceInfo writes its own fields right after the flag, and
                // EntranceInfo.CREATOR reads them back.
                it.writeToParcel(this, flags)
            }
        }
        accessibility.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt((if (it) 1 else 0))
            }
        }
        warnings.let {
            if (it == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreOfOrder> {
        override fun createFromParcel(parcel: Parcel): StoreOfOrder {
            // address is read with a non-null assertion; writeToParcel always writes the non-null
            // address in this slot.
            return StoreOfOrder(
                id = parcel.readLong(),
                address = parcel.readString()!!,
                brand = parcel.readString(),
                scheduleFullHtml = parcel.readString(),
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                metroStations = run {
                    // The first int is the presence flag and the second the element count; each
                    // MetroStation then reads its own fields in turn.
                    if (parcel.readInt() == 0) null else arrayListOf<MetroStation>().apply {
                        repeat(parcel.readInt()) {
                            add(MetroStation.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                buildTimeInSeconds = if (parcel.readInt() == 0) null else parcel.readInt(),
                isFastBuildTime = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isShortReservation = parcel.readInt() != 0,
                isCashless = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                reservationDays = if (parcel.readInt() == 0) null else parcel.readInt(),
                scheduleText = parcel.readString(),
                scheduleIsWarning = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                entranceInfo = parcel.run {
                    if (readInt() == 0) null
                    else EntranceInfo.CREATOR.createFromParcel(this)
                },
                accessibility = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                warnings = run {
                    if (parcel.readInt() == 0) null else arrayListOf<StoreWarning>().apply {
                        repeat(parcel.readInt()) {
                            // parcelableCreator looks up the creator generated for StoreWarning by
                            // kotlinx.parcelize, which mirrors StoreWarning.writeToParcel.
                            add(parcelableCreator<StoreWarning>().createFromParcel(parcel))
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<StoreOfOrder?> {
            return arrayOfNulls(size)
        }

        private fun buildScheduleSpan(
            color: Int,
            store: StoreOfOrder,
            context: Context,
            spanBuilder: SpanBuilder
        ) {
            // The builder's text colour is set first, so every element appended below gets the
            // chosen colour, including the one appended with an empty style block.
            spanBuilder.textColor = color

            val scheduleText = store.scheduleText.orEmpty()
            // With no short schedule text, the generic one-line schedule label is shown in the
            // chosen colour and nothing else is added.
            if (scheduleText.isEmpty()) {
                spanBuilder.appendElement(
                    context.getString(R.string.label_schedule_work_one_line),
                    FontColorSpan(context, color, 0)
                )
                return
            }

            // find returns only the first, leftmost match among the pattern's alternatives.
            val matchResult = Regex(
                "\u041e\u0442\u043a\u0440\u044b\u0442\u043e|\u041e\u0442\u043a\u0440\u043e\u0435\u0442\u0441\u044f|\u0417\u0430\u043a\u0440\u044b\u0442\u043e|\u0417\u0430\u043a\u0440\u043e\u0435\u0442\u0441\u044f").find(scheduleText)
            // nothing found
            if (matchResult == null) {
                spanBuilder.appendElement(scheduleText, FontColorSpan(context, color, 1))
            } else {
                val stringWasFound = matchResult.value
                // Dropping range.last + 2 characters removes the match and the one character after
                // it. If a match ends at index 5, drop(7) keeps text from index 7. That character
                // is replaced by the explicit space appended below.
                val stringWasNotFound = scheduleText.drop(matchResult.range.last + 2)

                spanBuilder.appendElement(stringWasFound) {}
                spanBuilder.append(" ")
                spanBuilder.appendElement(
                    stringWasNotFound,
                    FontColorSpan(context, color, 2)
                )
            }
        }

        fun buildBuildTimeSpan(
            store: StoreOfOrder,
            context: Context,
            spanBuilder: SpanBuilder
        ) {
            // compareValues orders null before any number, so a null or non-positive build time
            // skips this block.
            if (compareValues(store.buildTimeInSeconds, 0) > 0) {
                spanBuilder.appendElement(
                    context.getString(
                        if (store.isFastBuildTime == true) R.string.label_build_time_fast
                        else R.string.label_build_time
                    ),
                    SpanStyle(context, 26)
                )
                spanBuilder.append(" ")
                val timeInSeconds = store.buildTimeInSeconds!!.toLong()
                val timeHours = TimeUnit.SECONDS.toHours(timeInSeconds)
                // The whole hours are subtracted before converting to minutes, and leftover
                // seconds are dropped. 5400 gives 1 h 30 min and the hours format; 1800 gives 0 h
                // 30 min and the minutes-only format; 90 gives 1 min.
                val timeMinutes = TimeUnit.SECONDS.toMinutes(
                    timeInSeconds - TimeUnit.HOURS.toSeconds(timeHours)
                )
                spanBuilder.appendElement(
                    if (timeHours > 0) {
                        context.getString(R.string.format_hours_minutes, timeHours, timeMinutes)
                    } else {
                        context.getString(R.string.format_minutes, timeMinutes)
                    },
                    SpanStyle(context, 27)
                )
            }
            // As with build time, a null or zero reservationDays adds nothing.
            if (compareValues(store.reservationDays, 0) > 0) {
                // The newline separates the two parts only when the build-time part above was
                // actually appended.
                if (compareValues(store.buildTimeInSeconds, 0) > 0) spanBuilder.append("\n")
                spanBuilder.appendElement(
                    context.getString(R.string.label_reservation),
                    SpanStyle(context, 28)
                )
                spanBuilder.append(" ")
                // The day count serves both as the plural quantity and as the format argument, so
                // 3 picks the plural form for 3 and fills in 3.
                spanBuilder.appendElement(
                    context.resources.getQuantityString(
                        R.plurals.format_days,
                        store.reservationDays!!,
                        store.reservationDays
                    ),
                    SpanStyle(context, 29)
                )
            }
        }
    }
    // endregion
}
