/*
 * Turns a TrafficRoute into display values for the brief card, all computed eagerly in the
 * constructor with the given Context. The title is the estimated duration, and transports holds
 * one icon and name list per leg that yields an icon. The description is the transfer count plus,
 * if nonzero, the walking time.
 */
package ru.alneria.sdk.routing

import android.content.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R
import ru.alneria.sdk.map.Color

class BriefPublicTransportCardModel(
    route: TrafficRoute,
    context: Context,
) {
    data class Transport(val icon: TransportIcon, val names: List<String>)

    /**
     * Special holds a route logo name and the icon to use in its place, Combined stands for a leg
     * with several transport types, and OfType holds a single type with a color, which is set only
     * for metro-like types.
     */
    sealed class TransportIcon {
        data class Special(val name: String, val fallback: TransportIcon) : TransportIcon()
        object Combined : TransportIcon()
        data class OfType(val type: PublicTransportType, val color: Color?) : TransportIcon()
    }

    private val _transfers = route.route.publicTransportTransfers.entries

    val title: String = getEstimatedDuration(route).toUiString(context)

    /**
     * Walking legs have no transport types, so getTransportIcon returns null and they are dropped.
     */
    val transports: List<Transport> = _transfers.mapNotNull { entry ->
        val transfer = entry.value
        transfer.getTransportIcon()?.let { Transport(it, transfer.getTransportNames()) }
    }

    val description: List<String> = buildList {
        // For example, three riding legs give two transfers and the plural string, while one
        // riding leg gives 0 and the "no transfers" string.
        val transferCount = _transfers.getTransferCount()
        add(
            if (transferCount == 0) {
                context.getString(R.string.dgis_no_transfers)
            } else {
                context.resources.getQuantityString(
                    R.plurals.dgis_transfers,
                    transferCount,
                    transferCount
                )
            }
        )
        // A route with no walking time gets no second description line.
        getOnFootDuration(route)
            .takeIf { it != Duration.ZERO }
            ?.let { context.getString(R.string.dgis_on_foot_duration, it.toUiString(context)) }
            ?.let { add(it) }
    }
}
