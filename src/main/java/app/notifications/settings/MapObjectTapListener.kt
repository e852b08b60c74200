package app.notifications.settings

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * A setting's switch takes only the touches beside its name: a press on the name itself is
 * consumed, so the switch flips from its thumb, as the checkboxes' labels do elsewhere.
 */
class MapObjectTapListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return false
        val switch = view as TextView
        val textStart = switch.paddingStart.toFloat()
        return event.x > textStart && event.x < textStart + switch.paint.measureText(switch.text.toString())
    }
}
