/*
 * Moves the view pager back one page, and finishes the activity when it is already on page 0, so
 * the index never goes below zero.
 */
package garvifen

import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity

class PreviousPageAction(
    private val activity: GarviFenActivity,
) {

    suspend fun run() {
        val viewPager = activity.binding.viewPager
        val currentItem = viewPager.currentItem
        if (currentItem > 0) {
            activity.binding.viewPager.setCurrentItem(currentItem - 1)
        } else {
            activity.finish()
        }
    }
}
