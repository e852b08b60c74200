package ru.alneria.sdk.map

import android.view.View

/** The [MapView] that holds this view, or null when it is not inside one. */
internal fun View.findMapView(): MapView? {
    var parent = this.parent
    while (parent != null) {
        if (parent is MapView) return parent
        parent = parent.parent
    }
    return null
}
