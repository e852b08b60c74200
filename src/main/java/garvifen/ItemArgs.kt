package garvifen

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Plays the slides of the advice page that became current and stops the others the pager keeps
 * attached, so only the page on screen runs its progress.
 */
class ItemArgs(private val recyclerView: RecyclerView) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? AdviceSectionHolder ?: continue
            if (holder.bindingAdapterPosition == position) holder.actions.restart() else holder.actions.stop()
        }
    }
}
