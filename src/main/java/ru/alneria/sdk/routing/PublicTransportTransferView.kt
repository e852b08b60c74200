/*
 * Builds the card for one transfer step of a public transport route from a
 * PublicTransportCardModel.Transfer: title, duration, description, icon, colored line, nested
 * transport rows, a boarding block with a row of cars, and a stop list that can be expanded. The
 * expanded flag lives in a StopsState created for each built card. The stop group's click listener
 * captures it. toggleStops flips it and updateStopsView re-reads it, so the stops text and the
 * arrow rotation are always set from that one flag. Private helpers turn model colors and icons
 * into color ints and drawable resources.
 */
package ru.alneria.sdk.routing

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.widget.ImageViewCompat
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.layoutParams
import ru.alneria.sdk.ui.setTextAndVisibility

@SuppressLint("InflateParams")
fun PublicTransportTransferView(context: Context, model: PublicTransportCardModel.Transfer): View {
    // Inflating with a null parent drops the root's XML layout params, which is also why each
    // nested transport view below gets its params set explicitly.
    val view = LayoutInflater.from(context).inflate(R.layout.dgis_public_transport_transfer, null)

    view.findViewById<TextView>(R.id.dgisPublicTransportTransferTitle).text = model.title
    view.findViewById<TextView>(R.id.dgisPublicTransportTransferDuration).text = model.duration

    view.findViewById<TextView>(R.id.dgisPublicTransportTransferDescription).apply {
        setTextAndVisibility(model.description)
        // Normal and Highlighted resolve theme color resources, while WithValue uses its own ARGB
        // value.
        setTextColor(context.toColor(model.descriptionColor))
    }

    // Start and Finish get fixed drawables with no tint, and every other icon kind is tinted.
    view.findViewById<ImageView>(R.id.dgisPublicTransportTransferIcon).setTransferIcon(model.icon)

    view.findViewById<View>(R.id.dgisPublicTransportTransferLine).apply {
        // With no line color, the line view is removed from layout rather than left uncolored.
        if (model.lineColor != null) {
            setBackgroundColor(context.toColor(model.lineColor))
        } else {
            visibility = View.GONE
        }
    }

    view.findViewById<ViewGroup>(R.id.dgisPublicTransportTransferTransports).apply {
        for (transport in model.transports) {
            val view = PublicTransportView(context, transport)
            // Each transport row is full width with a top margin of 16, stacked in model order.
            view.layoutParams = context.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mt = 16)
            addView(view)
        }
    }

    // The cars row is built inside the same let, so cars are ignored whenever boardingDescription
    // is null.
    view.findViewById<View>(R.id.dgisPublicTransportTransferBoardingGroup).isGone = model.boardingDescription == null
    model.boardingDescription?.let {
        view.findViewById<TextView>(R.id.dgisPublicTransportTransferBoardingDescription).text = it
        view.findViewById<ViewGroup>(R.id.dgisPublicTransportTransferBoardingCars).apply {
            buildCarsRow(this, model.cars)
        }
    }

    // Starts collapsed, and is shared only by the click listener and the initial updateStopsView
    // call.
    val stopsState = StopsState()
    view.findViewById<View>(R.id.dgisPublicTransportTransferStopGroup).apply {
        isGone = model.stopCount == null
        // The group shows whenever stopCount exists, but it only gets a click listener when there
        // are stops, so taps on an empty list do nothing.
        if (model.stops.isNotEmpty()) {
            // Here `view` is the inflated root, not the clicked group, because updateStopsView
            // looks up the stops and arrow by id from the root.
            setOnClickListener { toggleStops(stopsState, view, model) }
        }
    }
    model.stopCount?.let {
        view.findViewById<TextView>(R.id.dgisPublicTransportTransferStopCount).text = it
        view.findViewById<TextView>(R.id.dgisPublicTransportTransferGetOffAfter).setTextAndVisibility(model.getOffAfter)
    }
    // The first render uses the collapsed state, so the stops text is hidden and the arrow sits at
    // 0 degrees.
    updateStopsView(view, stopsState, model)

    return view
}

private fun toggleStops(stopsState: StopsState, view: View, model: PublicTransportCardModel.Transfer) {
    // Each tap alternates the state and then re-renders from it.
    stopsState.expanded = !stopsState.expanded
    updateStopsView(view, stopsState, model)
}

private fun updateStopsView(view: View, stopsState: StopsState, model: PublicTransportCardModel.Transfer) {
    view.findViewById<TextView>(R.id.dgisPublicTransportTransferStops).apply {
        setTextAndVisibility(when {
            // When expanded, each stop goes on its own line, so ["A", "B"] gives "A\nB". When
            // collapsed, null is passed.
            stopsState.expanded -> model.stops.joinToString("\n")
            else -> null
        })
    }

    view.findViewById<View>(R.id.dgisPublicTransportTransferExpandStopsIcon).apply {
        // The arrow is hidden when there are no stops, which matches the group having no click
        // listener in that case.
        isGone = model.stops.isEmpty()
        rotation = when {
            stopsState.expanded -> 180f
            else -> 0f
        }
    }
}

/**
 * A mutable holder, so the click lambda and updateStopsView see the same flag.
 */
private class StopsState {
    var expanded: Boolean = false
}

private fun buildCarsRow(transferCars: ViewGroup, cars: List<PublicTransportCardModel.Car>) {
    val context = transferCars.context

    // Index 0 uses the first-car drawable. Highlighted cars take the normal car color and the
    // others the dimmed one, so three cars with only the second highlighted give a dimmed first
    // car, then a highlighted car, then a dimmed car.
    cars.forEachIndexed { index, it ->
        val color = when {
            it.highlighted -> R.color.dgis_public_transport_car
            else -> R.color.dgis_public_transport_car_dimmed
        }
        val view = ImageView(context).apply {
            setImageResource(when {
                index == 0 -> R.drawable.dgis_first_subway_car
                else -> R.drawable.dgis_subway_car
            })
            // The end margin of 4 separates adjacent cars in the row.
            layoutParams = context.layoutParams(me = 4)
            ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, color))
        }
        transferCars.addView(view)
    }
}

private fun ImageView.setTransferIcon(icon: PublicTransportCardModel.TransferIcon) {
    val (resource, color) = context.toResourceAndColor(icon)
    setImageResource(resource)
    // A null color clears any tint, so the Start and Finish drawables keep their own colors.
    ImageViewCompat.setImageTintList(this, color?.let { ColorStateList.valueOf(it) })
}

private fun Context.toColor(color: PublicTransportCardModel.RouteColor): Int = when (color) {
    PublicTransportCardModel.RouteColor.Normal -> ContextCompat.getColor(this, R.color.dgis_public_transport_line)
    PublicTransportCardModel.RouteColor.Dimmed -> ContextCompat.getColor(this, R.color.dgis_public_transport_line_dimmed)
    is PublicTransportCardModel.RouteColor.WithValue -> color.value.argb
}

private fun Context.toColor(color: PublicTransportCardModel.TextColor): Int = when (color) {
    PublicTransportCardModel.TextColor.Normal -> ContextCompat.getColor(this, R.color.dgis_card_text_dimmed)
    PublicTransportCardModel.TextColor.Highlighted -> ContextCompat.getColor(this, R.color.dgis_primary)
    is PublicTransportCardModel.TextColor.WithValue -> color.value.argb
}

/**
 * Only Empty and Transport icons return a tint, and Empty reuses the route color mapping.
 */
private fun Context.toResourceAndColor(icon: PublicTransportCardModel.TransferIcon): Pair<Int, Int?> = when (icon) {
    PublicTransportCardModel.TransferIcon.Start -> Pair(R.drawable.dgis_transfer_a, null)
    PublicTransportCardModel.TransferIcon.Finish -> Pair(R.drawable.dgis_transfer_b, null)
    is PublicTransportCardModel.TransferIcon.Empty -> Pair(R.drawable.dgis_transfer_empty, toColor(icon.color))
    is PublicTransportCardModel.TransferIcon.Transport -> toTransferResourceAndColor(icon.transportIcon)
}

private fun Context.toTransferResourceAndColor(icon: BriefPublicTransportCardModel.TransportIcon): Pair<Int, Int?> = when (icon) {
    // Combined always tints with the default line color, and OfType uses the icon's own color or
    // falls back to that same default.
    BriefPublicTransportCardModel.TransportIcon.Combined ->
        Pair(R.drawable.dgis_transfer_combined, ContextCompat.getColor(this, R.color.dgis_public_transport_line))
    is BriefPublicTransportCardModel.TransportIcon.OfType ->
        Pair(when (icon.type) {
            PublicTransportType.BUS -> R.drawable.dgis_transfer_bus
            PublicTransportType.TROLLEYBUS -> R.drawable.dgis_transfer_trolleybus
            PublicTransportType.TRAM -> R.drawable.dgis_transfer_tram
            PublicTransportType.SHUTTLE_BUS -> R.drawable.dgis_transfer_shuttle_bus
            // METRO, MOSCOW_CENTRAL_RING and MOSCOW_CENTRAL_DIAMETERS map to dgis_transport_*
            // drawables, and SPEED_TRAM shares the TRAM drawable.
            PublicTransportType.METRO -> R.drawable.dgis_transport_metro
            PublicTransportType.SUBURBAN_TRAIN -> R.drawable.dgis_transfer_suburban_train
            PublicTransportType.FUNICULAR_RAILWAY -> R.drawable.dgis_transfer_funicular_railway
            PublicTransportType.MONORAIL -> R.drawable.dgis_transfer_monorail
            PublicTransportType.WATERWAY_TRANSPORT -> R.drawable.dgis_transfer_waterway
            PublicTransportType.CABLE_CAR -> R.drawable.dgis_transfer_cable_car
            PublicTransportType.SPEED_TRAM -> R.drawable.dgis_transfer_tram
            PublicTransportType.PREMETRO -> R.drawable.dgis_transfer_premetro
            PublicTransportType.LIGHT_METRO -> R.drawable.dgis_transfer_light_metro
            PublicTransportType.AEROEXPRESS -> R.drawable.dgis_transfer_aeroexpress
            PublicTransportType.MOSCOW_CENTRAL_RING -> R.drawable.dgis_transport_mcc
            PublicTransportType.MOSCOW_CENTRAL_DIAMETERS -> R.drawable.dgis_transport_mcd
        }, icon.color?.argb ?: ContextCompat.getColor(this, R.color.dgis_public_transport_line))
    is BriefPublicTransportCardModel.TransportIcon.Special -> {
        // A resolved Special resource is left untinted. When none is found, the fallback icon is
        // mapped recursively and keeps that mapping's tint.
        val resource = icon.toResource(this)
        if (resource != null) {
            Pair(resource.toInt(), null)
        } else {
            toTransferResourceAndColor(icon.fallback)
        }
    }
}
