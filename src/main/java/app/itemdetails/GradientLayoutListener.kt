/*
 * Registered by DescriptionViewHolder.bind, it runs on the next layout pass and then removes
 * itself. When expanded is set, it shades the value text with a vertical gradient from white in
 * night mode, or black otherwise, down to transparent. When expanded is not set, it clears the
 * shader.
 */
package app.itemdetails

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewTreeObserver
import app.common.isNightMode
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.ma.databinding.ItemDescriptionBinding

/**
 *  Fades out the clamped value text once it is laid out, then unregisters itself.
 */
class GradientLayoutListener(
    val textView: MaterialTextView,
    val observer: ViewTreeObserver,
    val holder: DescriptionViewHolder,
    val binding: ItemDescriptionBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(binding.value) {
            paint.shader = if (holder.expanded) LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                if (binding.root.context.isNightMode) Color.WHITE else Color.BLACK,
                Color.TRANSPARENT,
                Shader.TileMode.REPEAT
            ) else null
            invalidate()
        }
        // Removing a listener from an observer that is no longer alive throws, so in that case the
        // view's current observer is used.
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(this)
        } else {
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
