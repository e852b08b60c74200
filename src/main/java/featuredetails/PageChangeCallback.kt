package featuredetails

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Plays the slides of the feature page that became current and stops the others the pager keeps
 * attached, so only the page on screen runs its progress.
 */
class PageChangeCallback(private val recyclerView: RecyclerView) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? FeatureSectionViewHolder ?: continue
            if (holder.bindingAdapterPosition == position) holder.slideController.restart() else holder.slideController.stop()
        }
    }
}
