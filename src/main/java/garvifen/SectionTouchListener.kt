/*
 * Touch handler for three targets, chosen by kind: the advice holder (0), the feature holder (1),
 * and otherwise a CheckBox. For the two holders, pressing pauses slide progress and records the
 * time; releasing within 400 ms steps to the previous or next slide depending on which half of the
 * view was touched, while a longer hold or a cancel resumes playback. For the checkbox it consumes
 * a down event only when it lands on the drawn label text.
 */
package garvifen

import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import featuredetails.FeatureSectionViewHolder
import java.util.Calendar

class SectionTouchListener : View.OnTouchListener {
    val target: Any
    val kind: Int

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val holder = target as AdviceSectionHolder
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Wall-clock time in milliseconds, stored on the holder so the matching
                        // ACTION_UP can measure the press length.
                        holder.lastClickTime = Calendar.getInstance().timeInMillis
                        holder.actions.pause()
                        return true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        holder.actions.resume()
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        // A short press steps back or forward by the touched half; a long one resumes playback
                        val isDoubleTap = (Calendar.getInstance().timeInMillis - holder.lastClickTime) < 400L
                        if (isDoubleTap) {
                            // width / 2 is integer division: for a 1080 px view the split is at
                            // 540, so a release at x = 539 goes back and x = 540 goes forward.
                            if (event.x < view.width / 2) {
                                holder.actions.previous()
                            } else {
                                holder.actions.next()
                            }

                            return true
                        }

                        holder.actions.resume()
                        return true
                    }
                }
                // Move and other actions are not consumed.
                return false
            }
            1 -> {
                // Same timing and halves as kind 0, using the feature holder's slideController.
                val holder = target as FeatureSectionViewHolder
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        holder.lastClickTime = Calendar.getInstance().timeInMillis
                        holder.slideController.pause()
                        return true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        holder.slideController.resume()
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        val isDoubleTap = (Calendar.getInstance().timeInMillis - holder.lastClickTime) < 400L
                        if (isDoubleTap) {
                            if (event.x < view.width / 2) {
                                holder.slideController.previous()
                            } else {
                                holder.slideController.next()
                            }

                            return true
                        }

                        holder.slideController.resume()
                        return true
                    }
                    else -> return false
                }
            }
            else -> {
                // Cast to TextView and then to CheckBox below; a target that is not a CheckBox
                // throws on its first down event.
                val holder = target as TextView
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Only touches on the label text, right of the check mark, are consumed
                        val textView = holder as CheckBox
                        val start = textView.paddingStart
                        // Without a button drawable the text is taken to start right after the
                        // start padding.
                        val buttonWidth = textView.buttonDrawable?.intrinsicWidth ?: 0
                        val paint = textView.paint
                        val textWidth = paint.measureText(textView.text.toString())
                        val textStart = (start + buttonWidth).toFloat()

                        // Example: paddingStart 16, a check mark 48 wide and text measuring 200
                        // give the open range 64 to 264; a down anywhere else returns false, so
                        // the touch passes through.
                        return event.x > textStart && event.x < textWidth + textStart
                    }
                    else -> return false
                }
            }
        }
    }

    constructor(target: Any, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }
}
