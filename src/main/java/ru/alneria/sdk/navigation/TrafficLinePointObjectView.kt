/*
 * Android view for one traffic-line marker. It inflates a left- or right-side layout, sets the
 * large and small icons for the marker type and fills in the label text. On creation the whole
 * root fades and scales in. After a 10 s delay, the large icon with its text shrinks away while
 * the small icon fades in. removeWithAnimation shrinks the root and detaches the view from its
 * parent when that animation ends, and isRemoved keeps this from starting twice.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.setTextAndVisibility

@SuppressLint("ViewConstructor")
internal class TrafficLinePointObjectView(context: Context, val pointObject: TrafficLinePointObject, position: TrafficLineControl.PointObjectsPosition): FrameLayout(context) {
    private val root: View
    private val normalIcon: ImageView
    private val smallIcon: ImageView
    private val normalIconWithText: View

    /**
     * Becomes true as soon as removal starts, before the view is actually detached, and is never
     * reset.
     */
    var isRemoved = false
        private set

    init {
        val rootLayout = when(position) {
            TrafficLineControl.PointObjectsPosition.LEFT ->
                R.layout.dgis_navigator_traffic_line_point_object_view_left
            TrafficLineControl.PointObjectsPosition.RIGHT ->
                R.layout.dgis_navigator_traffic_line_point_object_view
        }

        inflate(context, rootLayout, this)
        // The inflated layout is the only child of this FrameLayout, so child 0 is the root that
        // the show and remove animations scale.
        root = getChildAt(0)

        normalIcon = findViewById<ImageView>(R.id.dgisNavigatorTrafficLinePointObjectNormalIcon).apply {
            setImageResource(TrafficLinePointObjectViewKt.toNormalIcon(pointObject.type, position))
        }

        smallIcon = findViewById<ImageView>(R.id.dgisNavigatorTrafficLinePointObjectSmallIcon).apply {
            setImageResource(TrafficLinePointObjectViewKt.toSmallIcon(pointObject.type))
        }

        findViewById<TextView>(R.id.dgisNavigatorTrafficLinePointObjectText).apply {
            // Event markers carry null text, while intermediate points carry their number.
            setTextAndVisibility(pointObject.text)
        }

        normalIconWithText = findViewById(R.id.dgisNavigatorTrafficLinePointObjectNormalIconWithText)

        // Both animations are started at once, but the collapse waits 10 s. The marker therefore
        // appears in its full form first and only later reduces to the small icon.
        runShowAnimation()
        runCollapseAnimation()
    }

    private fun runCollapseAnimation() {
        normalIconWithText.animate().apply {
            startDelay = 10000L
            duration = ANIMATION_DURATION
            alpha(0f)
            scaleX(0f)
            scaleY(0f)
            start()
        }

        smallIcon.animate().apply {
            startDelay = 10000L
            duration = ANIMATION_DURATION
            // The small icon ends fully opaque; its starting alpha comes from the layout.
            alpha(1f)
            start()
        }
    }

    private fun runShowAnimation() {
        root.alpha = 0f
        root.scaleX = 0f
        root.scaleY = 0f
        root.animate().apply {
            duration = ANIMATION_DURATION
            alpha(1f)
            scaleX(1f)
            scaleY(1f)
            start()
        }
    }

    fun removeWithAnimation() {
        // Repeated calls return here, so only one end action is ever queued to remove the view.
        if (isRemoved) return

        isRemoved = true

        root.animate().apply {
            duration = ANIMATION_DURATION
            alpha(0f)
            scaleX(0f)
            scaleY(0f)
            withEndAction {
                // At the end of the animation the view must still be attached to a ViewGroup,
                // because parent is cast without a check.
                val viewParent = parent as ViewGroup
                viewParent.removeView(this@TrafficLinePointObjectView)
            }
            start()
        }
    }

    companion object {
        /**
         * Duration in milliseconds shared by the show, collapse and remove animations.
         */
        const val ANIMATION_DURATION = 250L
    }
}
