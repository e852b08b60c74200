/*
 * Renders a whole list of acquaintances as one progress card, with a completed-of-total label and
 * a row of equal segments, one per entry. bindItem receives the entire list as its single item,
 * counts the completed entries, then rebuilds the segment row on every bind. onClick forwards taps
 * into the clicks flow.
 */
package app.home

import app.common.DimensionUtils
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.view.plusAssign
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.data.valueobject.Acquaintance
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class AcquaintancesSection : AbstractSection(), View.OnClickListener {

    val matchParentWidth: Boolean = true

    /**
     * One extra buffer slot lets tryEmit succeed without suspending while one tap waits for a slow
     * collector.
     */
    val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_home_acquaintance
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return AcquaintanceViewHolder(view, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as AcquaintanceViewHolder
        // The item is the full list and may be null; a null list shows 0 of 0 and no segments.
        val list = item as List<Acquaintance>?

        if (matchParentWidth) {
            holder.itemView.layoutParams.width = MATCH_PARENT
        } else {
            holder.itemView.layoutParams.width =
                DimensionUtils.screenWidth(holder.itemView.context) - DimensionUtils.dpToPx(48)
        }

        var completedCount = 0
        list?.forEachIndexed { i, acquaintance ->
            if (acquaintance.isCompleted) {
                completedCount++
            }
        }
        val itemListSize = list?.size ?: 0

        with(holder.viewBinding) {
            // The format receives the completed count first, then the total, for example 2 and 5.
            fullness.text = root.context.getString(
                R.string.format_aqcuaintance_fullness,
                completedCount,
                itemListSize
            )
            // Recycled holders still hold the previous list's segments, so they are cleared before
            // new ones are added; otherwise segments would pile up.
            steps.removeAllViews()

            // One segment per acquaintance; completed ones are highlighted first
            list?.forEachIndexed { i, _ ->
                steps +=
                    View(root.context).apply {
                        // Width 0 with weight 1 splits the row evenly among all segments.
                        layoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT, 1f)

                        background = GradientDrawable().apply {
                            cornerRadius = DimensionUtils.dpToPx(4).toFloat()
                            setColor(
                                ContextCompat.getColor(
                                    root.context,
                                    if (i < completedCount) {
                                        R.color.dark_pink
                                    } else {
                                        R.color.grey
                                    }
                                )
                            )
                        }
                    }

                // Spacers go only between segments, so 5 entries get 4 spacers of 8dp each.
                if (i != list.size - 1) {
                    steps +=
                        Space(root.context)
                            .apply {
                                layoutParams = LinearLayout.LayoutParams(DimensionUtils.dpToPx(8), MATCH_PARENT)
                            }
                }
            }

        }
    }

    override fun onClick(v: View) {
        clicks.tryEmit(Unit)
    }
}
