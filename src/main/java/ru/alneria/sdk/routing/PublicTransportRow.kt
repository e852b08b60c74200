/*
 * Builds a row of transport icons and route names into a ViewGroup, trimming names until it fits a
 * width. buildPublicTransportRow estimates width with measureWidth, which sums the same sizes the
 * views later use. It then raises per-transport skip counts picked by selectSkipIndex until the
 * row fits or nothing can be cut. The private overload adds the views. skip() shapes the names the
 * same way for measuring and for building.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.Transport
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.layoutParams
import ru.alneria.sdk.ui.sp

/**
 * Creates one TextView per shown name and hands each to onViewCreated in order; skip 2 on [1, 2,
 * 3] yields "3" and "+2".
 */
internal fun buildPublicTransportNamesRow(
    context: Context,
    transport: BriefPublicTransportCardModel.Transport,
    skip: Int = 0,
    onViewCreated: (View) -> Unit,
) {
    val withBackground = transport.withBackground

    val names = skip(transport.names, skip)
    names.forEachIndexed { index, name ->
        val first = index == 0
        val last = index == names.lastIndex

        val view = TextView(context)
        view.text = name
        view.setSingleLine()
        view.setTextColor(ContextCompat.getColor(context, ResourceIds.color.dgis_card_text))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)

        // With skip > 0 the list always ends in the "+n" label and has two or more entries, so
        // that label gets the dimmed last variant and the single case cannot arise.
        if (withBackground) {
            val background = when {
                first && last -> ResourceIds.drawable.dgis_public_transport_name_background_single
                first -> ResourceIds.drawable.dgis_public_transport_name_background_first
                last -> if (skip > 0)
                    ResourceIds.drawable.dgis_public_transport_name_background_last_dimmed else
                    ResourceIds.drawable.dgis_public_transport_name_background_last
                else -> ResourceIds.color.dgis_public_transport_name_background
            }

            view.setBackgroundResource(background)
            // The 8 per side matches the 16 dp measureWidth adds per backgrounded name; vertical
            // padding is 1 raw pixel.
            view.setPadding(
                context.dp(8),
                1,
                context.dp(8),
                1
            )
        }

        // Matches the 4 and 1 dp counted per name in measureWidth.
        view.layoutParams = context.layoutParams(ms = if (first) 4 else 1)

        onViewCreated(view)
    }
}

/**
 * availableWidth is in the pixel units measureWidth returns; an empty list adds no views.
 */
internal fun buildPublicTransportRow(parent: ViewGroup, transports: List<BriefPublicTransportCardModel.Transport>, availableWidth: Int) {
    if (transports.isEmpty()) return

    val skip = MutableList(transports.size) { 0 }

    // When the row does not fit, metro names are hidden first, then names are trimmed one by one.
    if (measureWidth(parent.context, transports, skip) > availableWidth) {
        transports.forEachIndexed { i, transport ->
            if (transport.icon.isMetro()) {
                // skip equal to names.size makes skip() return an empty list, so a metro keeps
                // only its icon, with no "+n" label.
                skip[i] = transport.names.size
            }
        }
    }

    // Cuts one more leading name per pass; when selectSkipIndex returns null the row is built even
    // if it still overflows.
    while (measureWidth(parent.context, transports, skip) > availableWidth) {
        val toSkipIndex = selectSkipIndex(transports, skip) ?: break
        skip[toSkipIndex]++
    }

    buildPublicTransportRow(parent, transports, skip)
}

private fun buildPublicTransportRow(parent: ViewGroup, transports: List<BriefPublicTransportCardModel.Transport>, skip: List<Int>) {
    val context = parent.context

    transports.forEachIndexed { i, transport ->
        if (i != 0) {
            parent.addView(ImageView(context).apply {
                setImageResource(ResourceIds.drawable.dgis_bullet_separator)
                layoutParams = context.layoutParams(w = 4, h = 4, ms = 8, me = 8)
            })
        }

        parent.addView(ImageView(context).apply {
            setTransportIcon(transport.icon)
            layoutParams = context.layoutParams(w = 24, h = 24)
        })

        buildPublicTransportNamesRow(context, transport, skip.getOrElse(i) { 0 }) {
            parent.addView(it)
        }
    }
}

/**
 * A Special icon defers to its fallback through a copy, recursing until a non-Special icon is
 * reached.
 */
internal val Transport.withBackground: Boolean
    get() = names.size > 1 || when (icon) {
        is TransportIcon.OfType -> icon.type.withBackground
        TransportIcon.Combined -> true
        is TransportIcon.Special -> copy(icon = icon.fallback).withBackground
    }

/**
 * Per transport after the first, 20 dp matches the separator's w 4 plus ms and me of 8. Each name
 * adds 4 or 1 dp, its text width at the TextView's 14 sp rounded up, and 16 dp if backgrounded.
 * Example at 1 px per dp: two metro transports with one 10 px name each give 24+4+10 + 20+24+4+10
 * = 96.
 */
private fun measureWidth(context: Context, transports: List<BriefPublicTransportCardModel.Transport>, skip: List<Int>): Int {
    val paint = Paint().apply {
        textSize = context.sp(14)
    }

    var sum = 0
    transports.forEachIndexed { i, transport ->
        if (i != 0) {
            sum += context.dp(20)
        }

        sum += context.dp(24)

        val withBackground = transport.withBackground
        skip(transport.names, skip.getOrElse(i) { 0 }).forEachIndexed { index, name ->
            sum += context.dp(if (index == 0) 4 else 1)
            sum += ceil(paint.measureText(name)).roundToInt()

            if (withBackground) {
                sum += context.dp(16)
            }
        }
    }
    return sum
}

/**
 * Compares count = max(0, size − skip) and the name at index count − 1 (blank at 0). A name longer
 * than 5 characters wins, then the larger count, then the higher index. Null if the winner has no
 * names left. Example: ["12", "Express"] beats ["5", "6", "7"] because "Express" is long.
 */
private fun selectSkipIndex(transports: List<BriefPublicTransportCardModel.Transport>, skip: List<Int>): Int? {
    fun String.isLong(): Boolean = length > 5

    fun firstIsBetter(
        first: Int,
        second: Int,
    ): Boolean {
        val firstTransport = transports[first]
        val secondTransport = transports[second]

        val firstSkipped = max(0, firstTransport.names.size - skip[first])
        val secondSkipped = max(0, secondTransport.names.size - skip[second])

        val firstLastSkipped = firstTransport.names.getOrElse(firstSkipped - 1) { "" }
        val secondLastSkipped = secondTransport.names.getOrElse(secondSkipped - 1) { "" }

        if (firstLastSkipped.isLong() != secondLastSkipped.isLong()) {
            return firstLastSkipped.isLong()
        }

        if (firstSkipped != secondSkipped) {
            return firstSkipped > secondSkipped
        }

        return first > second
    }

    // The list is never empty here, since the caller returns early on empty input.
    val first = transports.indices.reduce { i, result ->
        if (firstIsBetter(i, result)) i else result
    }

    if (transports[first].names.size > skip[first]) {
        return first
    }

    return null
}

private val PublicTransportType.withBackground: Boolean
    get() = when (this) {
        PublicTransportType.BUS,
        PublicTransportType.TROLLEYBUS,
        PublicTransportType.TRAM,
        PublicTransportType.SHUTTLE_BUS,
        PublicTransportType.SPEED_TRAM -> true
        else -> false
    }

/**
 * With no else branch, a new PublicTransportType constant fails to compile until mapped.
 */
private val PublicTransportType.resource: Int
    get() = when (this) {
        PublicTransportType.BUS -> ResourceIds.drawable.dgis_transport_bus
        PublicTransportType.TROLLEYBUS -> ResourceIds.drawable.dgis_transport_trolleybus
        PublicTransportType.TRAM -> ResourceIds.drawable.dgis_transport_tram
        PublicTransportType.SHUTTLE_BUS -> ResourceIds.drawable.dgis_transport_shuttle_bus
        PublicTransportType.METRO -> ResourceIds.drawable.dgis_transport_metro
        PublicTransportType.SUBURBAN_TRAIN -> ResourceIds.drawable.dgis_transport_suburban_train
        PublicTransportType.FUNICULAR_RAILWAY -> ResourceIds.drawable.dgis_transport_funicular_railway
        PublicTransportType.MONORAIL -> ResourceIds.drawable.dgis_transport_monorail
        PublicTransportType.WATERWAY_TRANSPORT -> ResourceIds.drawable.dgis_transport_waterway
        PublicTransportType.CABLE_CAR -> ResourceIds.drawable.dgis_transport_cable_car
        PublicTransportType.SPEED_TRAM -> ResourceIds.drawable.dgis_transport_tram
        PublicTransportType.PREMETRO -> ResourceIds.drawable.dgis_transport_premetro
        PublicTransportType.LIGHT_METRO -> ResourceIds.drawable.dgis_transport_light_metro
        PublicTransportType.AEROEXPRESS -> ResourceIds.drawable.dgis_transport_aeroexpress
        PublicTransportType.MOSCOW_CENTRAL_RING -> ResourceIds.drawable.dgis_transport_mcc
        PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> ResourceIds.drawable.dgis_transport_mcd
    }

/**
 * [A, B, C] with skip 1 gives [B, C, "+1"]; with skip 3 it gives [], so the label needs a
 * remaining name.
 */
private fun skip(names: List<String>, skip: Int): List<String> {
    var skipped = names.drop(skip)

    if (skip > 0 && skipped.isNotEmpty()) {
        skipped = skipped + "+$skip"
    }

    return skipped
}

/**
 * A Special icon found by name is untinted (null colour); otherwise it uses its fallback's pair.
 * OfType uses its own colour or the dimmed text colour.
 */
private fun TransportIcon.toResourceAndColor(context: Context): Pair<Int, Int?> = when (this) {
    TransportIcon.Combined -> ResourceIds.drawable.dgis_transport_combined to
            ContextCompat.getColor(context, ResourceIds.color.dgis_card_text_dimmed)

    is TransportIcon.OfType -> type.resource to
            (color?.argb ?: ContextCompat.getColor(context, ResourceIds.color.dgis_card_text_dimmed))
    is TransportIcon.Special -> toResource(context)?.let { it to null } ?: fallback.toResourceAndColor(context)
}

/**
 * Locale.ROOT keeps the device locale from changing the letters; getIdentifier's 0 for a missing
 * drawable becomes null.
 */
internal fun TransportIcon.Special.toResource(context: Context): Int? {
    val resource = context.resources.getIdentifier(
        "dgis_special_transport_${name.lowercase(Locale.ROOT)}",
        "drawable",
        context.packageName
    )
    return resource.takeIf { it != 0 }
}

internal fun ImageView.setTransportIcon(icon: TransportIcon) {
    val (resource, color) = icon.toResourceAndColor(context)
    setImageResource(resource)
    // A null colour clears any tint set before.
    ImageViewCompat.setImageTintList(this, color?.let { ColorStateList.valueOf(it) })
}
