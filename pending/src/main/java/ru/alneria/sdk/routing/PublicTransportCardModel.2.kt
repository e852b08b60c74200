package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color
import java.util.Locale
import kotlin.math.max

// Time spent between entering the transfer and leaving it after its full length
internal fun MillisecondsRouteAttribute.calculateDuration(
    entry: PublicTransportTransferRouteLongEntry
): Duration {
    val transferEnterPoint = entry.point
    val transferExitPoint = transferEnterPoint.plus(entry.length)
    // Entry-point value minus exit-point value, so the result is positive only if the attribute
    // decreases along the transfer.
    return this.calculateDuration(transferEnterPoint).minus(this.calculateDuration(transferExitPoint))
}

internal fun PublicTransportTransfer.getBoardingDescription(): String? {
    val transport = this.getFirstTransport()
    // An empty suggestion counts as none; Locale.ROOT keeps the capitalisation independent of the
    // device language.
    val boardingInstruction = transport?.boardingSuggest?.takeIf { it.isNotEmpty() }
    return boardingInstruction?.replaceFirstChar { it.uppercase(Locale.ROOT) }
}

internal fun PublicTransportTransfer.getCars(): List<PublicTransportCardModel.Car> {
    val transport = this.getFirstTransport() ?: return emptyList()
    // Cars are shown only alongside a boarding suggestion; without one, suggested numbers are
    // ignored.
    if (transport.boardingSuggest.isEmpty()) {
        return emptyList()
    }
    val numbers = transport.suggestedCarNumbers

    // Car numbers are 1-based
    return List(5) {
        // Always five cars; numbers outside 1..5 mark nothing. Example: numbers [2, 4] give
        // [false, true, false, true, false].
        PublicTransportCardModel.Car(it + 1 in numbers)
    }
}

internal fun PublicTransportTransfer.getStops(): List<String> {
    if (this.routeParts.isEmpty()) {
        return emptyList()
    }
    // Only the first route part is used; later parts contribute no stops.
    return this.routeParts.first().intermediateStops.map { it.name }
}

internal fun PublicTransportTransfer.getTransports(): List<BriefPublicTransportCardModel.Transport> {
    if (this.routeParts.isEmpty()) {
        return emptyList()
    }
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

internal fun Set<PublicTransportType>.getUseStationsInsteadOfStops(): Boolean {
    // An empty set or a mix of types always gives false.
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
    // Special recolours its fallback recursively, and Combined is returned unchanged.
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
    // Distances below 1 m, including zero or negative, are shown as 1 m.
    val distanceMeters = max(1.0, meters)
    // Metres are truncated, so 999.9 gives "999 m" and 1000 gives "1.0 km". The decimal separator
    // follows the default locale.
    return if (distanceMeters < 1000.0) {
        "${distanceMeters.toInt()} ${context.getString(R.string.dgis_m__meters)}"
    } else {
        "%.1f ${context.getString(R.string.dgis_km)}".format(distanceMeters / 1000)
    }
}

fun PublicTransportType.toUiString(context: Context): String {
    // The when is exhaustive, so a new transport type must get its own string here before this
    // compiles.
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
