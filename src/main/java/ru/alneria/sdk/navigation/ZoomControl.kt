/*
 * A map control view with zoom-in and zoom-out buttons that forwards button presses to a
 * ZoomControlModel built for the attached map. attachToMap creates the model, subscribes each
 * button to its enabled state and installs touch listeners, keeping the model and the
 * subscriptions in closeables. detachFromMap removes the listeners and closes everything in that
 * list. Attach has to run before detach for the list to hold anything, and detach empties it.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import java.util.concurrent.ExecutorService

import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.ZoomControlButton
import ru.alneria.sdk.map.ZoomControlModel

class ZoomControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        // Init blocks and property initializers run in source order, so the layout is inflated
        // before the findViewById lines below; placed after them, those lookups would find no
        // buttons.
        inflate(context, ResourceIds.layout.dgis_navigator_zoom_control, this)

        // The first child of the inflated layout is clipped to its outline so that its content
        // stays inside the shape of its background.
        getChildAt(0).let { plate -> plate.clipToOutline = true }
    }

    private val zoomInButton: View = findViewById(ResourceIds.id.dgisNavigatorZoomInButton)
    private val zoomOutButton: View = findViewById(ResourceIds.id.dgisNavigatorZoomOutButton)

    @SuppressLint("ClickableViewAccessibility")
    override fun attachToMap(map: Map) {
        val model = ZoomControlModel(map)
        closeables.add(model)

        fun attachButton(button: View, modelButton: ZoomControlButton) {
            closeables.add(model.isEnabled(modelButton).connect { isEnabled ->
                button.isEnabled = isEnabled
                // Clearing the pressed state when a button is disabled keeps the model from
                // staying pressed after that button stops taking input.
                if (!isEnabled) model.setPressed(modelButton, false)
            })
            button.setOnTouchListener { v, event -> handleButtonTouch(model, modelButton, v, event) }
        }

        attachButton(zoomInButton, ZoomControlButton.ZOOM_IN)
        attachButton(zoomOutButton, ZoomControlButton.ZOOM_OUT)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun detachFromMap(map: Map) {
        zoomInButton.setOnTouchListener(null)
        zoomOutButton.setOnTouchListener(null)

        // The list is typed AutoCloseable, so every element ends in the close() branch.
        closeables.forEach {
            @Suppress("IMPLICIT_CAST_TO_ANY", "ExplicitGenericTypeArgument")
            when (it) {
                is AutoCloseable, is ExecutorService, is TypedArray, is MediaMetadataRetriever,
                is MediaDrm, is DrmManagerClient, is ContentProviderClient -> it
                else -> throw IllegalArgumentException()
            }.let { closeable ->
                when (closeable) {
                    is AutoCloseable -> closeable.close()
                    is ExecutorService -> closeable.shutdownAndAwait()
                    is TypedArray -> closeable.recycle()
                    is MediaMetadataRetriever -> closeable.release()
                    is MediaDrm -> closeable.release()
                    is DrmManagerClient -> closeable.release()
                    is ContentProviderClient -> closeable.release()
                }
            }
        }
        // Emptying the list stops a later detach from closing the same objects again and lets the
        // next attach start with an empty list.
        closeables.clear()
    }

    companion object {
        @SuppressLint("ClickableViewAccessibility")
        private fun handleButtonTouch(
            model: ZoomControlModel,
            button: ZoomControlButton,
            v: View,
            event: MotionEvent
        ): Boolean {
            // ACTION_CANCEL is handled like ACTION_UP, so a gesture taken over by a parent view
            // still releases the press.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> model.setPressed(button, true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> model.setPressed(button, false)
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling, such
            // as its pressed state and clicks, still runs.
            return false
        }
    }
}
