/*
 * Runs a callback when a drag ends while the last selected page is outside the page range known at
 * registration. The last selected position and the previous scroll state live in Ref cells shared
 * with the caller. onPageSelected updates the position, and onPageScrollStateChanged compares the
 * old state with the new one.
 */
package app.ui

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class PageChangeListener(private val lastPosition: Ref.IntRef,
                         private val pageCount: Int,
                         private val scrollState: Ref.IntRef,
                         private val block: () -> Unit) : ViewPager2.OnPageChangeCallback()
{
    override fun onPageScrollStateChanged(state: Int)
    {
        super.onPageScrollStateChanged(state)
        val lastPos = lastPosition.element
        // Fires only for a last position outside 0 until pageCount, on drag settling to idle.
        if (lastPos < 0 || lastPos >= this.pageCount)
        {
            // Example: with pageCount 3 and no page selected yet (-1), a drag released to idle
            // runs block. Once page 1 is selected, it no longer does.
            if (scrollState.element == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_IDLE)
            {
                block()
            }
        }
        // Stored after the check, so the check always sees the state from the previous callback.
        scrollState.element = state
    }

    override fun onPageSelected(position: Int)
    {
        super.onPageSelected(position)
        lastPosition.element = position
    }
}
