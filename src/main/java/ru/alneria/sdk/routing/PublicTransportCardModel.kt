/*
 * Builds the detailed card model for a public transport route as an ordered list of Transfer rows,
 * next to a brief model built from the same route. The init block walks the route's transfer
 * entries in order, one row per entry, then appends a closing finish row. While walking, it
 * carries the previous entry's finish point name and line color forward, so a row can fall back on
 * them for its title and icon. The extension functions below the class get stops, transports,
 * boarding text, car highlights, durations and localized strings from each transfer.
 */
package ru.alneria.sdk.routing

import android.content.Context
import java.util.Locale
import kotlin.math.max
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.map.Color

/**
 * The from and to arguments are used only as fallback titles, for the first start row and for the
 * finish row, when the route's own point names are empty.
 */
class PublicTransportCardModel(
    route: TrafficRoute,
    context: Context,
    from: String? = null,
    to: String? = null
) {
    val briefModel: BriefPublicTransportCardModel = BriefPublicTransportCardModel(route, context)

    /**
     * One row of the card. The finish row sets only title, icon, description, descriptionColor and
     * a null lineColor, so every other field keeps its default.
     */
    data class Transfer(
        val title: String,
        val duration: String? = null,
        val icon: TransferIcon,
        val lineColor: RouteColor?,
        val description: String?,
        val descriptionColor: TextColor = TextColor.Normal,
        val transports: List<BriefPublicTransportCardModel.Transport> = emptyList(),
        val stopCount: String? = null,
        val getOffAfter: String? = null,
        val stops: List<String> = emptyList(),
        val boardingDescription: String? = null,
        val cars: List<Car> = emptyList()
    )

    sealed class TextColor {
        data class WithValue(val value: Color) : TextColor()
        object Normal : TextColor()
        object Highlighted : TextColor()
    }

    /**
     * Dimmed is chosen for walking transfers, Normal for mixed or uncolored transport, and
     * WithValue for a transfer's own color.
     */
    sealed class RouteColor {
        data class WithValue(val value: Color) : RouteColor()
        object Normal : RouteColor()
        object Dimmed : RouteColor()
    }

    /**
     * highlighted is true when this car's 1-based position is among the suggested car numbers.
     */
    data class Car(val highlighted: Boolean)

    /**
     * In transfers, Start is used for the first row only and Finish for the closing row only.
     * Empty carries the line color of the previous row.
     */
    sealed class TransferIcon {
        object Start : TransferIcon()
        object Finish : TransferIcon()
        data class Transport(val transportIcon: BriefPublicTransportCardModel.TransportIcon) :
            TransferIcon()

        data class Empty(val color: RouteColor) : TransferIcon()
    }

    /**
     * Assigned once in init. Its last element is always the finish row, even when the route has no
     * transfer entries.
     */
    val transfers: List<Transfer>

    init {
        // Holds the previous entry's finishPointName. It is the start title fallback for the next
        // row and the title source for the finish row.
        var lastStopModality: String? = null
        // Stays null until the first entry is done, so it also marks the first row. After that it
        // is never null again, because transferStopColor is never null.
        var lastTransferStopColor: RouteColor? = null
        val routeDurations = route.traffic.durations
        val routeEntries = route.route.publicTransportTransfers.entries
        transfers = mutableListOf<Transfer>().apply {
            val empty = emptyList<BriefPublicTransportCardModel.Transport>()
            routeEntries.forEach { entry ->
                val transfer = entry.value
                val isFirstPoint = lastTransferStopColor == null
                // Fallback chain: the transfer's own non-empty start name, then the previous
                // finish name, then from, then the localized start string. Example: a first entry
                // with an empty start name and a null from gets the localized start string.
                val startName =
                    transfer.startPointName.takeIf { it.isNotEmpty() } ?: lastStopModality
                    ?: from ?: context.getString(ResourceIds.string.dgis_route_start)
                lastStopModality = transfer.finishPointName
                val transferModality = transfer.getTransportTypes()
                val transports = transfer.getTransports()
                val isNotTransport = transports.isEmpty()
                // True only when the modality set has exactly one type and that type is metro. It
                // only decides whether the subtitle takes the line color.
                val ignoreWalkMetro =
                    transferModality.count() == 1 && transferModality.first().isMetro()
                val transferStops = transfer.getStops()

                // A walking transfer gets a distance text. A single transport gets its type name
                // when it has no names, or its one name when it is metro, and null otherwise.
                // Several transports give null, so the transports list is kept instead.
                val transportSubtitle = if (isNotTransport) {
                    context.getString(
                        ResourceIds.string.dgis_on_foot_distance,
                        entry.length.toUiString(context)
                    )
                } else if (transports.count() <= 1) {
                    transferModality.first().let { modality ->
                        transports.last().names.let {
                            when {
                                it.isEmpty() -> modality.toUiString(context)
                                it.size == 1 && modality.isMetro() -> it.last()
                                else -> null
                            }
                        }
                    }
                } else null

                // The order matters: walking is checked before mixed modalities, and only a
                // single-modality ride uses the transfer's own color.
                val transferStopColor = when {
                    isNotTransport -> RouteColor.Dimmed
                    transferModality.count() > 1 -> RouteColor.Normal
                    else -> transfer.getColor()?.toRouteColor() ?: RouteColor.Normal
                }

                // The icon is recolored only when the line color is a concrete WithValue; symbolic
                // colors leave it as it is.
                val icon = transfer.getTransportIcon()
                    ?.let { icon ->
                        (transferStopColor as? RouteColor.WithValue)
                            ?.let { icon.recolor(it.value) } ?: icon
                    }

                // The subtitle and the transports list exclude each other: when transportSubtitle
                // is non-null, transports is set to the empty list.
                this += Transfer(
                    title = startName,
                    duration = routeDurations.calculateDuration(entry)
                        .toUiString(context),
                    icon = when {
                        // The first row always gets Start, even when the transfer has a transport
                        // icon.
                        isFirstPoint -> TransferIcon.Start
                        icon != null -> TransferIcon.Transport(icon)
                        else -> TransferIcon.Empty(lastTransferStopColor ?: RouteColor.Normal)
                    },
                    lineColor = transferStopColor,
                    description = transportSubtitle,
                    descriptionColor = if (ignoreWalkMetro && transferStopColor is RouteColor.WithValue)
                        TextColor.WithValue(transferStopColor.value) else TextColor.Normal,
                    transports = transportSubtitle?.let { empty } ?: transports,
                    stopCount = if (isNotTransport) null else when {
                        transferStops.isEmpty() -> context.getString(ResourceIds.string.dgis_direct_route)
                        else -> {
                            val allStops = transferStops.count() + 1
                            context.resources.getQuantityString(
                                if (transferModality.getUseStationsInsteadOfStops()) {
                                    ResourceIds.plurals.dgis_stations
                                } else {
                                    ResourceIds.plurals.dgis_stops
                                },
                                allStops,
                                allStops
                            )
                        }
                    },
                    getOffAfter = transferStops.lastOrNull()?.let {
                        // Named after the last intermediate stop. It is null when there are no
                        // intermediate stops.
                        context.getString(ResourceIds.string.dgis_get_off_after, it)
                    },
                    stops = transferStops.takeIf { it.size > 1 } ?: emptyList(),
                    boardingDescription = transfer.getBoardingDescription(),
                    cars = transfer.getCars()
                )

                // Saved after the row is built, so the next row's Empty icon takes this row's line
                // color.
                lastTransferStopColor = transferStopColor
            }
            // Closing entry for the route's finish point
            this += Transfer(
                title = lastStopModality?.takeIf { it.isNotEmpty() }
                    ?: to ?: context.getString(ResourceIds.string.dgis_route_finish),
                icon = TransferIcon.Finish,
                description = context.getString(ResourceIds.string.dgis_you_have_arrived),
                descriptionColor = TextColor.Highlighted,
                lineColor = null
            )
        }
    }
}

// Time spent between entering the transfer and leaving it after its full length
internal fun MillisecondsRouteAttribute.calculateDuration(
    entry: PublicTransportTransferRouteLongEntry
): Duration {
    // The exit point is the entry point advanced by the entry's length. The result is the
    // attribute's value at entry minus its value at exit.
    val transferEnterPoint = entry.point
    val transferExitPoint = transferEnterPoint.plus(entry.length)
    return this.calculateDuration(transferEnterPoint).minus(this.calculateDuration(transferExitPoint))
}

internal fun PublicTransportTransfer.getBoardingDescription(): String? {
    // Only the first transport's boarding suggestion is used. An empty suggestion counts as none.
    val transport = this.getFirstTransport()
    val boardingInstruction = transport?.boardingSuggest?.takeIf { it.isNotEmpty() }
    // Locale.ROOT keeps the uppercasing the same on every device language.
    return boardingInstruction?.replaceFirstChar { it.uppercase(Locale.ROOT) }
}

internal fun PublicTransportTransfer.getCars(): List<PublicTransportCardModel.Car> {
    // Returns empty in the same cases where getBoardingDescription returns null, so car highlights
    // appear only together with a boarding text.
    val transport = this.getFirstTransport() ?: return emptyList()
    if (transport.boardingSuggest.isEmpty()) {
        return emptyList()
    }
    val numbers = transport.suggestedCarNumbers

    // Car numbers are 1-based
    return List(5) {
        PublicTransportCardModel.Car(it + 1 in numbers)
    }
}

/**
 * Only the first route part is read; intermediate stops of any later parts are ignored.
 */
internal fun PublicTransportTransfer.getStops(): List<String> {
    if (this.routeParts.isEmpty()) {
        return emptyList()
    }
    return this.routeParts.first().intermediateStops.map { it.name }
}

internal fun PublicTransportTransfer.getTransports(): List<BriefPublicTransportCardModel.Transport> {
    if (this.routeParts.isEmpty()) {
        return emptyList()
    }
    // Maps each transport of the first route part. Only metro icons get the transfer's color;
    // other types get a null color.
    return this.routeParts.first().transports.map { transport ->
        BriefPublicTransportCardModel.Transport(
            BriefPublicTransportCardModel.TransportIcon.OfType(
                transport.type,
                if (transport.type.isMetro()) this.getColor() else null
            ),
            transport.names
        )
    }
}

/**
 * Returns false for an empty set and for a mixed set. With exactly one type, it is true only for
 * the rail-like types listed.
 */
internal fun Set<PublicTransportType>.getUseStationsInsteadOfStops(): Boolean {
    if (this.size != 1) {
        return false
    }
    return when (this.first()) {
        PublicTransportType.METRO,
        PublicTransportType.SUBURBAN_TRAIN,
        PublicTransportType.PREMETRO,
        PublicTransportType.LIGHT_METRO,
        PublicTransportType.MOSCOW_CENTRAL_RING,
        PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> true

        else -> false
    }
}

internal fun Color.toRouteColor(): PublicTransportCardModel.RouteColor =
    PublicTransportCardModel.RouteColor.WithValue(this)

internal fun BriefPublicTransportCardModel.TransportIcon.recolor(
    color: Color
): BriefPublicTransportCardModel.TransportIcon {
    // OfType takes the new color directly. Special recolors its fallback icon recursively.
    // Combined is returned unchanged.
    return when (this) {
        is BriefPublicTransportCardModel.TransportIcon.OfType -> copy(color = color)
        is BriefPublicTransportCardModel.TransportIcon.Special -> copy(
            fallback = fallback.recolor(
                color
            )
        )

        BriefPublicTransportCardModel.TransportIcon.Combined -> this
    }
}

private fun RouteDistance.toUiString(context: Context): String {
    // The distance is clamped to at least 1 meter. Below 1000 meters it is cut to whole meters, so
    // 0.4 shows as 1 m and 999.9 as 999 m. From 1000 meters it shows kilometers with one decimal,
    // using the default locale's format, so 1500 shows as 1.5 km.
    val distanceMeters = max(1.0, meters)
    return if (distanceMeters < 1000.0) {
        "${distanceMeters.toInt()} ${context.getString(R.string.dgis_m__meters)}"
    } else {
        "%.1f ${context.getString(R.string.dgis_km)}".format(distanceMeters / 1000)
    }
}

fun PublicTransportType.toUiString(context: Context): String {
    // The when has no else branch, so every PublicTransportType constant must have a branch here,
    // or the code does not compile.
    return when (this) {
        PublicTransportType.BUS -> context.getString(R.string.dgis_public_transport_type_bus)
        PublicTransportType.TROLLEYBUS -> context.getString(R.string.dgis_public_transport_type_trolleybus)
        PublicTransportType.TRAM -> context.getString(R.string.dgis_public_transport_type_tram)
        PublicTransportType.SHUTTLE_BUS -> context.getString(R.string.dgis_public_transport_type_shuttle_bus)
        PublicTransportType.METRO -> context.getString(R.string.dgis_public_transport_type_metro)
        PublicTransportType.SUBURBAN_TRAIN -> context.getString(R.string.dgis_public_transport_type_suburban_train)
        PublicTransportType.FUNICULAR_RAILWAY -> context.getString(R.string.dgis_public_transport_type_funicular_railway)
        PublicTransportType.MONORAIL -> context.getString(R.string.dgis_public_transport_type_monorail)
        PublicTransportType.WATERWAY_TRANSPORT -> context.getString(R.string.dgis_public_transport_type_waterway)
        PublicTransportType.CABLE_CAR -> context.getString(R.string.dgis_public_transport_type_cable_car)
        PublicTransportType.SPEED_TRAM -> context.getString(R.string.dgis_public_transport_type_speed_tram)
        PublicTransportType.PREMETRO -> context.getString(R.string.dgis_public_transport_type_premetro)
        PublicTransportType.LIGHT_METRO -> context.getString(R.string.dgis_public_transport_type_light_metro)
        PublicTransportType.AEROEXPRESS -> context.getString(R.string.dgis_public_transport_type_aeroexpress)
        PublicTransportType.MOSCOW_CENTRAL_RING -> context.getString(R.string.dgis_public_transport_type_mcc)
        PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> context.getString(R.string.dgis_public_transport_type_mcd)
    }
}
