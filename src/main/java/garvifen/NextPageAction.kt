/*
 * Moves the activity's view pager forward one page, or finishes the activity when it is already on
 * the last page.
 */
package garvifen

import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity

class NextPageAction(
    private val activity: GarviFenActivity,
) {

    suspend fun run() {
        val viewPager = activity.binding.viewPager
        val currentItem = viewPager.currentItem
        val differ = activity.pagerAdapter.differ
        // Leaving the last page closes the screen
        if (currentItem == differ.itemCount - 1) {
            activity.finish()
        } else {
            activity.binding.viewPager.setCurrentItem(currentItem + 1)
        }
    }
}
