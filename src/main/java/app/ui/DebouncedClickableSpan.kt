/*
 * Two clickable text spans that run a wrapped callback only when more than 500 ms have passed
 * since the previous tap on the same span, and underline their text. The timestamp is overwritten
 * before the check, so a dropped tap also restarts the window and steady rapid tapping keeps being
 * ignored.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class DebouncedClickableSpan(
    private val delegate: () -> Unit
) : ClickableSpan() {
    private var lastClickTime: Long = 0

    override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()

        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - lastClickTime
        this.lastClickTime = currentTime

        // Example: taps at 1000 and 1400 ms give 400 ms elapsed, so the second is dropped.
        if (elapsed <= 500L) return

        delegate()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}

class DebouncedListenerClickableSpan(
    private val delegate: View.OnClickListener
) : ClickableSpan() {
    private var lastClickTime: Long = 0

    override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()

        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - lastClickTime
        this.lastClickTime = currentTime

        if (elapsed <= 500L) return

        delegate.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
