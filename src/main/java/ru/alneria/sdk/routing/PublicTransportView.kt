/*
 * Builds the compact row for one transport: the title comes from the transport type's UI string,
 * and the icon is set from the model. Each name view from buildPublicTransportNamesRow gets a
 * generated id and is added to both the root and the Flow.
 */
package ru.alneria.sdk.routing

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import ru.alneria.sdk.R

@SuppressLint("InflateParams")
fun PublicTransportView(context: Context, model: BriefPublicTransportCardModel.Transport): View {
    val view = LayoutInflater.from(context).inflate(R.layout.dgis_public_transport_info, null)
    // Requires an OfType icon, since any other kind fails this cast.
    view.findViewById<TextView>(R.id.dgisPublicTransportTitle).text =
        (model.icon as BriefPublicTransportCardModel.TransportIcon.OfType).type.toUiString(context)
    view.findViewById<ImageView>(R.id.dgisPublicTransportIcon).setTransportIcon(model.icon)
    (view as ViewGroup).findViewById<Flow>(R.id.dgisPublicTransportNames).let { flow ->
        buildPublicTransportNamesRow(context, model) {
            // A Flow arranges only sibling views it references by id, so each name needs an id and
            // must be added to the root before the Flow.
            it.id = View.generateViewId()
            view.addView(it)
            flow.addView(it)
        }
    }
    return view
}
