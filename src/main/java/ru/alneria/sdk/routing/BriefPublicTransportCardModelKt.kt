/*
 * Helpers that derive the brief card's values from public transport transfers. Leg types and names
 * come from the last route part, while color and route logo come from the first transport of the
 * first part. getTransportIcon combines these into an icon, and getTransferCount counts riding
 * legs. Walking and total durations are read from the route's MillisecondsRouteAttribute at route
 * points. toUiString formats a duration as hours and minutes text.
 */
@file:JvmName("BriefPublicTransportCardModelKt")

package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon.Combined
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon.OfType
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon.Special

internal fun PublicTransportTransfer.getFirstTransport() =
    routeParts.firstOrNull()?.transports?.firstOrNull()

internal fun PublicTransportTransfer.getTransportTypes() =
    routeParts.lastOrNull()?.transports?.mapTo(mutableSetOf()) { it.type } ?: emptySet()

internal fun PublicTransportTransfer.getTransportNames() =
    routeParts.lastOrNull()?.transports?.flatMapTo(mutableSetOf()) { it.names }?.toList()
        ?: emptyList()

internal fun PublicTransportTransfer.getColor() = getFirstTransport()?.color?.let(::Color)

private fun PublicTransportTransfer.getRouteLogo() = getFirstTransport()?.routeLogo

/**
 * A leg counts as on foot when it has no route parts or its last part has no transports.
 */
private fun PublicTransportTransfer.getOnFoot() =
    routeParts.isEmpty() || routeParts.last().transports.isEmpty()

// Number of changes between vehicles: riding legs minus one
internal fun List<PublicTransportTransferRouteLongEntry>.getTransferCount() =
    (count { !it.value.getOnFoot() } - 1).coerceAtLeast(0)

internal fun getEstimatedDuration(route: TrafficRoute): Duration {
    // The total estimate is the attribute's value at distance zero, the route start.
    return route.traffic.durations.calculateDuration(RoutePoint(RouteDistance(0)))
}

internal fun getOnFootDuration(route: TrafficRoute): Duration {
    val durations = route.traffic.durations
    // Only on-foot legs are summed, starting from Duration.ZERO.
    return route.route.publicTransportTransfers.entries.filter { it.value.getOnFoot() }.fold(Duration.ZERO) { acc: Duration, entry: PublicTransportTransferRouteLongEntry ->
        acc + calculateDuration(durations, entry)
    }
}

private fun calculateDuration(durations: MillisecondsRouteAttribute, entry: PublicTransportTransferRouteLongEntry): Duration {
    // The attribute's value at the leg's end is subtracted from its value at the leg's start; for
    // example, 600 s at the start and 420 s at the end gives 180 s.
    return durations.calculateDuration(entry.point) -
            durations.calculateDuration(entry.point + entry.length)
}

internal fun PublicTransportTransfer.getTransportIcon(): TransportIcon? {
    val types = getTransportTypes()
    // No types gives no icon, one type gives OfType, and two or more give Combined.
    val icon = when (types.size) {
        0 -> return null
        1 -> {
            val type = types.single()
            OfType(type, color = when {
                type.isMetro() -> getColor()
                else -> null
            })
        }
        else -> Combined
    }
    // A non-empty route logo wraps the chosen icon as its fallback, so it takes precedence.
    val routeLogo = getRouteLogo()
    return when{
        !routeLogo.isNullOrEmpty() -> {
            Special(routeLogo, icon)
        }
        else -> icon
    }
}

internal fun PublicTransportType.isMetro(): Boolean =
    when (this) {
        PublicTransportType.METRO -> true
        PublicTransportType.LIGHT_METRO -> true
        PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> true
        PublicTransportType.MOSCOW_CENTRAL_RING -> true
        else -> false
    }

internal fun BriefPublicTransportCardModel.TransportIcon.isMetro(): Boolean =
    when (this) {
        BriefPublicTransportCardModel.TransportIcon.Combined -> false
        is BriefPublicTransportCardModel.TransportIcon.OfType -> type.isMetro()
        is BriefPublicTransportCardModel.TransportIcon.Special -> fallback.isMetro()
    }

internal fun Duration.toUiString(context: Context): String {
    // Minutes are at least 1, so a sub-minute duration shows as "1". With inMinutes 125 and
    // inHours 2, minutes becomes 5, giving hours and minutes joined with the localized units.
    var minutes = inMinutes.coerceAtLeast(1)
    val hours = inHours
    return when {
        hours > 0 -> {
            minutes -= hours * 60

            "${hours} ${context.getString(R.string.dgis_h__hours)} ${minutes} ${context.getString(R.string.dgis_min__minutes)}"
        }
        else -> {
            "${minutes} ${context.getString(R.string.dgis_min__minutes)}"
        }
    }
}
