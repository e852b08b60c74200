package garvifen

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Insets reach attached views only: once the page's content is attached, it gets its insets
 * listener and asks for the insets again. kind 0 is the advice page.
 */
class InsetsAttachListener(
    private val constraint: View,
    private val holder: AdviceSectionHolder,
    private val kind: Int,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        constraint.removeOnAttachStateChangeListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(constraint, ConstraintInsetsListener(holder))
        constraint.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
