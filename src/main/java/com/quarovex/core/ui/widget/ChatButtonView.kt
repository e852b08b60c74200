/*
 * Swaps the image between two drawables every 3 seconds while the view is visible, using a
 * main-looper Handler whose message what field carries the icon index to show.
 */
package com.quarovex.core.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.quarovex.core.ui.R

class ChatButtonView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs),
    Handler.Callback {

    companion object {
        private val chatButtonIcons = intArrayOf(
            R.drawable.ic_chat_button_1,
            R.drawable.ic_chat_button_2
        )
    }

    private val handler: Handler = Handler(Looper.getMainLooper(), this)

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            // Clearing first keeps a second cycle from running alongside an existing one, and the
            // new cycle starts at index 0 at once.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessage(0)
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun handleMessage(msg: Message): Boolean {
        setImageResource(chatButtonIcons[msg.what])
        // Schedules the next index, wrapping around: what 1 gives (1 + 1) % 2 = 0.
        handler.sendEmptyMessageDelayed((msg.what + 1) % chatButtonIcons.size, 3000)
        return true
    }
}
