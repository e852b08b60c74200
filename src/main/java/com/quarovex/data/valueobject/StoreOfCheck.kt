/*
 * Holds one store returned for a check. Gson fills it from the serialized names, and it travels
 * between Android components as a Parcelable, so writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order. It adapts the store to StoreMappable: a map point from
 * the coordinates, a title from the server distance or a locally computed one, and SpanBuilder
 * texts for build time, reservation and schedule status. The companion's helpers append labelled
 * lines to a caller's SpanBuilder. computeDistance fills computedDistance, which getTitle uses
 * when the server sends no textual distance.
 */
package com.quarovex.data.valueobject

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.quarovex.data.R
import com.quarovex.data.api.base.ExcludeSerialization
import app.common.appendElement
import kotlin.comparisons.compareValues
import app.common.buildElement
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.distance
import app.span.SpanBuilder
import app.checkout.ui.SpanStyle

/**
 * As a data class, equals, hashCode and copy cover only these constructor properties, so
 * computedDistance, scheduleExpanded and storeCity play no part in them.
 */
data class StoreOfCheck(
    @field:SerializedName("id")
    private val id: Long,
    @field:SerializedName("address")
    val address: String,
    @field:SerializedName("latitude")
    val latitude: Double,
    @field:SerializedName("longitude")
    val longitude: Double,
    @field:SerializedName("brand")
    val brand: StoreBrand,
    @field:SerializedName("distance")
    val distance: Distance?,
    @field:SerializedName("build_time")
    var buildTimeInSeconds: Long?,
    @field:SerializedName("is_fast_build_time")
    private var isFastBuildTime: Boolean?,
    @field:SerializedName("is_open")
    val isOpen: Boolean?,
    @field:SerializedName("is_round_the_clock")
    val isRoundTheClock: Boolean,
    @field:SerializedName("reservation_days")
    private val reservationDays: Int?,
    @field:SerializedName("metro_stations")
    private val metroStations: List<MetroStation>?,
    @field:SerializedName("schedule")
    val schedule: StoreSchedule?,
    @field:SerializedName("user_rating")
    private val userRating: Double?,
    @field:SerializedName("accessibility")
    val accessibility: Boolean?

) : StoreMappable, Parcelable {
    companion object CREATOR : Parcelable.Creator<StoreOfCheck> {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so a change on one side
         * must be mirrored on the other or every later field is misread. Booleans arrive as ints,
         * where any non-zero value means true. The address is read with !!, so a null string in
         * the parcel throws.
         */
        override fun createFromParcel(parcel: Parcel): StoreOfCheck {
            // Every nullable value is preceded by a presence flag (0 = null)
            return StoreOfCheck(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                StoreBrand.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Distance.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The list length was written before the stations, so the ArrayList can be
                    // sized up front and the loop knows how many station records to consume.
                    val size = parcel.readInt()
                    val stations = ArrayList<MetroStation>(size)
                    for (i in 0 until size) {
                        stations.add(MetroStation.createFromParcel(parcel))
                    }
                    stations
                },
                if (parcel.readInt() == 0) null else parcelableCreator<StoreSchedule>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StoreOfCheck?> {
            return arrayOfNulls(size)
        }

        /**
         * Always writes both labels and the spaces after them. A null storeAddress or
         * reservationDays drops only the value, which leaves the label and its trailing space in
         * the text.
         */
        fun appendStoreInfo(
            context: Context,
            storeAddress: String?,
            check: StoreOfCheck,
            spanBuilder: SpanBuilder
        ) {
            spanBuilder.appendElement(
                context.getString(R.string.label_will_be_at_store),
                SpanStyle(context, 13)
            )
            spanBuilder.append(" ")
            storeAddress?.let {
                spanBuilder.appendElement(storeAddress, SpanStyle(context, 14))
            }

            spanBuilder.append("\n")
            spanBuilder.appendElement(
                context.getString(R.string.label_reservation),
                SpanStyle(context, 15)
            )
            spanBuilder.append(" ")
            // The count goes to getQuantityString twice: once to pick the plural form and once as
            // the format argument, so 3 selects the form for 3 and prints 3.
            check.reservationDays?.let {
                spanBuilder.appendElement(
                    context.resources.getQuantityString(
                        R.plurals.format_days, it, it
                    ),
                    SpanStyle(context, 16)
                )
            }
        }

        fun appendBuildTimeAndReservation(
            check: StoreOfCheck,
            hasCheckStores: Boolean,
            context: Context,
            spanBuilder: SpanBuilder
        ) {
            // compareValues ranks null below every non-null value, so both a null and a zero build
            // time go to the else branch, which shows the arrival-date label with the
            // store-will-clarify text.
            if (compareValues(check.buildTimeInSeconds, 0L) > 0) {
                // getIcon passes its single flag here. When it is true, a first line gives the
                // calendar date reached by adding the build time to the current moment.
                if (hasCheckStores) {
                    spanBuilder.appendElement(
                        context.getString(R.string.label_will_be_at_store),
                        SpanStyle(context, 17)
                    )
                    spanBuilder.append(" ")
                    val buildTimeInSeconds = check.buildTimeInSeconds!!.toInt()
                    val buildTimeDate = Calendar.getInstance()
                    buildTimeDate.add(Calendar.SECOND, buildTimeInSeconds)
                    // Formats the date as day and month name in the device's default locale and
                    // time zone. For example, 90000 seconds from now lands on the next day, about
                    // an hour later than now.
                    val sdf: DateFormat = SimpleDateFormat("d MMMM", Locale.getDefault())
                    sdf.timeZone = TimeZone.getDefault()
                    spanBuilder.appendElement(sdf.format(buildTimeDate.time), SpanStyle(context, 18))
                    spanBuilder.append("\n")
                }

                spanBuilder.appendElement(
                    context.getString(
                        if (check.isFastBuildTime == true) {
                            R.string.label_build_time_fast
                        } else {
                            R.string.label_build_time
                        }
                    ),
                    SpanStyle(context, 19)
                )
                spanBuilder.append(" ")
                // Hours come from truncating division and minutes from the remainder, and leftover
                // seconds are dropped. For example, 5400 s gives 1 hour and 1800 s, which is 30
                // minutes, so the hours-and-minutes format is used. 1500 s gives 0 hours and 25
                // minutes, so the minutes-only format is used.
                val hours = TimeUnit.SECONDS.toHours(check.buildTimeInSeconds!!)
                val minutes = TimeUnit.SECONDS.toMinutes(
                    check.buildTimeInSeconds!! -
                            TimeUnit.HOURS.toSeconds(hours)
                )

                spanBuilder.appendElement(
                    if (hours > 0) {
                        context.getString(R.string.format_hours_minutes, hours, minutes)
                    } else {
                        context.getString(R.string.format_minutes, minutes)
                    },
                    SpanStyle(context, 20)
                )
            } else {
                spanBuilder.appendElement(
                    context.getString(R.string.label_arrival_date),
                    SpanStyle(context, 21)
                )
                spanBuilder.append(" ")
                spanBuilder.appendElement(
                    context.getString(R.string.label_store_will_clarify),
                    SpanStyle(context, 22)
                )
            }

            // The reservation line appears only for a positive day count, and null counts as less
            // than 0. Unlike appendStoreInfo, the label is left out as well.
            if (compareValues(check.reservationDays, 0) > 0) {
                spanBuilder.append("\n")
                spanBuilder.appendElement(
                    context.getString(R.string.label_reservation),
                    SpanStyle(context, 23)
                )
                spanBuilder.append(" ")
                spanBuilder.appendElement(
                    context.resources.getQuantityString(
                        R.plurals.format_days,
                        check.reservationDays!!,
                        check.reservationDays
                    ),
                    SpanStyle(context, 24)
                )
            }
        }

        /**
         * Stores the distance from the store's point to the given point as a Double. getTitle
         * compares this value with 1000 and divides it by 1000 to choose between metre and
         * kilometre strings.
         */
        fun computeDistance(check: StoreOfCheck, to: GeoPoint) {
            // Stores without coordinates keep their previous value
            check.point?.let {
                check.computedDistance = distance(it, to).value.toDouble()
            }
        }
    }

    /**
     * Kept out of serialization and out of the parcel, so it is lost when the object is recreated
     * from a Parcel. The private setter can still be used from the companion's computeDistance.
     */
    @ExcludeSerialization
    var computedDistance: Double? = null
        private set
    /**
     * Only setScheduleExpanded writes this, and it is not parceled, so an instance read back from
     * a Parcel starts as false.
     */
    private var scheduleExpanded: Boolean = false

    /** The store's city as the server sends it (none: visits not supported); the multi-order confirmation reads its flag. */
    @field:SerializedName("city")
    private val storeCity: StoreCity? = null
    /**
     * When the server omits the city, a fresh StoreCity is returned whose flag defaults to false.
     * storeCity is not parceled either.
     */
    val city: StoreCity
        get() = storeCity ?: StoreCity()

    class StoreCity(@field:SerializedName("supports_visited") val supportsVisitedValue: Boolean = false)

    /**
     * A value of exactly 0.0 in either coordinate counts as no location. staticMapUrl and
     * computeDistance read this through the point property and skip such stores.
     */
    override fun getPoint(): GeoPoint? = if (latitude != 0.0 && longitude != 0.0) {
            GeoPoint(latitude, longitude)
        } else {
            null
        }

    override val slug: String
        get() = address

    override fun getIndex(): Int = id.toInt()

    override fun getId(): Long = id

    /**
     * A server-provided textMeters wins. Otherwise the title is formatted from computedDistance,
     * and it is null when neither exists. For example, 850.0 uses the metre format. 2000.0 becomes
     * km 2.0, and since 2.0 % 1 == 0.0 the trailing-zeros format is used. 2500.0 becomes 2.5 and
     * uses the plain km format.
     */
    override fun getTitle(context: Context): String? = when {
        distance?.textMeters != null -> distance.textMeters
        else -> computedDistance?.let {
            if (it < 1000.0) {
                context.getString(R.string.format_distance_by_user_m, it)
            } else {
                val km = it / 1000
                if (km % 1 == 0.0) {
                    context.getString(R.string.format_distance_by_user_km_trailing_zeros, km)
                } else {
                    context.getString(R.string.format_distance_by_user_km, km)
                }
            }
        }
    }

    override val subtitle: String
        get() = brand.name

    override val photoUrl: String?
        get() = brand.logo

    override val stations: List<MetroStation>?
        get() = metroStations

    override val isAccessible: Boolean?
        get() = accessibility

    override fun getDescription(context: Context): CharSequence? = schedule?.fullText

    /**
     * Returns null only when both the build time and the reservation days are null. A zero build
     * time still yields the store-will-clarify text. single is passed as hasCheckStores.
     */
    override fun getIcon(context: Context, single: Boolean): SpanBuilder? =
        if (buildTimeInSeconds == null && reservationDays == null) {
            null
        } else {
            buildElement { appendBuildTimeAndReservation(this@StoreOfCheck, single, context, this) }
        }

    /**
     * The status text is built entirely by the schedule, and it is null when the store has no
     * schedule.
     */
    override fun getImage(context: Context): SpanBuilder? = schedule?.buildStatusText(context)

    override val isOpenNow: Boolean
        get() {
            return isOpen == true
        }

    override fun setScheduleExpanded(expanded: Boolean) {
        scheduleExpanded = expanded
    }

    // Static 2GIS map preview with the store marker
    val staticMapUrl: String?
        get() {
            // Uses the same zero-coordinate rule as getPoint, so stores without a point get no
            // URL. The marker parameter embeds the raw latitude and longitude, and the zoom and
            // image size are fixed.
            if (point != null) {
                val marker = "pt=$latitude,$longitude" +
                        "~u:https%3A%2F%2Fcdn.shop.example%2Fma%2Fstatic%2Fandroid%2Fmap_point_x2_anchored.png~a:0.5,0.95&"
                return "https://static.maps.2gis.com/1.0?z=15&s=360,160@2x&$marker"
            }
            return null
        }

    val formattedRating: String?
        get() = userRating?.let { String.format("%.1f", it) }

    /**
     * Each nullable field is written as a 0 or 1 presence flag, followed by the value only when
     * the flag is 1. Non-null fields are written raw, and booleans are written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        brand.writeToParcel(parcel, flags)
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            distance.writeToParcel(parcel, flags)
        }
        // The vars are copied into locals so the null checks smart-cast; a mutable property cannot
        // be smart-cast directly.
        val buildTime = buildTimeInSeconds
        if (buildTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(buildTime)
        }
        val fastBuildTime = isFastBuildTime
        if (fastBuildTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fastBuildTime) 1 else 0)
        }
        if (isOpen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOpen) 1 else 0)
        }
        parcel.writeInt(if (isRoundTheClock) 1 else 0)
        if (reservationDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reservationDays)
        }
        if (metroStations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first so createFromParcel knows how many station records to read back.
            parcel.writeInt(metroStations.size)
            for (station in metroStations) {
                station.writeToParcel(parcel, flags)
            }
        }
        if (schedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            schedule.writeToParcel(parcel, flags)
        }
        if (userRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(userRating)
        }
        if (accessibility == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (accessibility) 1 else 0)
        }
    }

    /**
     * Returns 0 because the written data contains no file descriptors.
     */
    override fun describeContents() = 0
}
