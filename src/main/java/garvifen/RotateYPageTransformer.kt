/*
 * Turns each page 90 degrees per page of offset about its edge facing the center; position -0.5
 * gives -45.
 */
package garvifen

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class RotateYPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        view.pivotX = if (position <= 0f) view.width.toFloat() else 0f
        view.pivotY = view.height * 0.5f
        view.rotationY = 90f * position
    }
}
