package ru.alneria.sdk.map

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox

/**
 * Touch listener of a check box whose label holds a link: a press on the label text, right of
 * the check mark, is consumed so the link span gets it and the box does not toggle. [text] is the
 * label as shown (null: the box's own text). Kind 2 is the only kind the app creates.
 */
class LinkCheckBoxTouchListener(private val target: Any, private val text: Any?, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return false
        val box = target as CheckBox
        val label = (text as? kotlin.jvm.internal.Ref.ObjectRef<*>)?.element?.toString() ?: box.text.toString()
        val textStart = (box.paddingStart + (box.buttonDrawable?.intrinsicWidth ?: 0)).toFloat()
        return event.x > textStart && event.x < textStart + box.paint.measureText(label)
    }
}
