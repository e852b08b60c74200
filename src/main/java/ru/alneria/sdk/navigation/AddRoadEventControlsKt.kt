@file:JvmName("AddRoadEventControlsKt")

package ru.alneria.sdk.navigation

import android.view.View

/** Координата Y верхнего края вью на экране. */
val View.globalY: Int
    get() {
        // getLocationOnScreen fills [x, y]; index 1 is the top edge's screen Y in pixels.
        val location = IntArray(2).apply(this::getLocationOnScreen)
        return location[1]
    }
