/*
 * Shows zoom-in and zoom-out buttons that drive a native zoom model for a map. attachToMap creates
 * a ZoomControlModel, then wires each button. The model's per-button enabled channel toggles the
 * view, and touch events update the model's pressed state. detachFromMap undoes this: it removes
 * the touch listeners, closes the channel connections and closes the model. attachButton relies on
 * model already being set, so it must run after the model is created.
 */
package ru.alneria.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageButton
import ru.alneria.sdk.R

class ZoomControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(
    context,
    attrs,
    defStyle,
) {
    init {
        // Inflates the layout into this view first, so that findViewById can resolve the button
        // ids used later.
        inflate(context, R.layout.dgis_zoom_control, this)
    }

    private var model: ZoomControlModel? = null
    /**
     * Channel connections made in attachButton, closed and cleared in detachFromMap.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    @SuppressLint("ClickableViewAccessibility")
    private fun attachButton(id: Int, button: ZoomControlButton) {
        // Throws if called before attachToMap has created the model.
        val model = model!!

        val view = findViewById<ImageButton>(id)
        closeables += model.isEnabled(button).connect { isEnabled ->
            view.isEnabled = isEnabled
            // A button that becomes disabled while held is released here, so the model does not
            // keep it pressed.
            if (!isEnabled) {
                model.setPressed(button, false)
            }
        }
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    model.setPressed(button, true)
                }
                // Both a normal release and a cancelled gesture end the press.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    model.setPressed(button, false)
                }
            }

            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs.
            false
        }
    }

    override fun attachToMap(map: Map) {
        this.model = ZoomControlModel(map)
        this.attachButton(R.id.dgis_zoom_in, ZoomControlButton.ZOOM_IN)
        this.attachButton(R.id.dgis_zoom_out, ZoomControlButton.ZOOM_OUT)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun detachFromMap(map: Map) {
        findViewById<ImageButton>(R.id.dgis_zoom_in).setOnTouchListener(null)
        findViewById<ImageButton>(R.id.dgis_zoom_out).setOnTouchListener(null)
        for (closeable in closeables) {
            closeable.close()
        }
        closeables.clear()
        model?.close()
    }
}
