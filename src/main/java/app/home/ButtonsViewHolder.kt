/*
 * Holds a row of home buttons in a nested list, first working out the spacing between buttons from
 * the screen width and font scale, then creating the ButtonsSection adapter with the two shared
 * flows passed in.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.databinding.TwinResistantListBinding
import app.delegate.ViewBindingDelegate
import app.errors.getFontScale
import kotlinx.coroutines.flow.MutableSharedFlow
import com.quarovex.data.valueobject.HomeButton
import util.KeyValuePair

class ButtonsViewHolder(itemView: View,
                        buttonClicks: MutableSharedFlow<KeyValuePair<HomeButton, Int>>,
                        buttonAnimated: MutableSharedFlow<HomeButton>) :
    RecyclerView.ViewHolder(itemView) {

    private val viewBindingDelegate = ViewBindingDelegate(RecyclerBinder())
    val viewBinding: TwinResistantListBinding by viewBindingDelegate
    val buttonsAdapter: ButtonsSection


    init {
        // Button width grows with the font scale: 102 dp at scale 1.0, about 132 dp at 1.3.
        val buttonWidth = (DimensionUtils.dp(102) * getFontScale(itemView.context)).toInt()
        val defaultHorizontalMargin = DimensionUtils.dp(16)
        val defaultVerticalSpace = DimensionUtils.dp(4)
        val firstLineItemsWidth = createFirstLine(buttonWidth)
        // Despite its name, itemsAmount is the pixel spacing passed as margin: 4 dp when
        // createFirstLine leaves over 132 dp, else the leftover split evenly; e.g. a 360 dp screen
        // at 1 px per dp gives 312 / 102 = 3 buttons and (312 - 306) / 3 = 2.
        val itemsAmount = when {
            firstLineItemsWidth > DimensionUtils.dp(132) -> defaultVerticalSpace
            else -> {
                val availableLineWidth = DimensionUtils.screenWidth(viewBinding.root.context) - defaultHorizontalMargin - DimensionUtils.dp(32)
                val itemsInLine = availableLineWidth / buttonWidth
                (availableLineWidth - buttonWidth * itemsInLine) / itemsInLine
            }
        }
        buttonsAdapter = ButtonsSection(buttonClicks, buttonAnimated, margin = itemsAmount)

        viewBinding.secondList.adapter = ConcatAdapter(buttonsAdapter)
        viewBinding.secondList.isNestedScrollingEnabled = false
        viewBinding.secondList.itemAnimator = null
        viewBinding.secondList.setHasFixedSize(true)
    }


    /**
     * Counts how many 4 dp spaced slots fit in the screen minus 16 dp, then subtracts 104 dp per
     * slot; e.g. 360 dp at scale 1 gives 344 / 106 = 3 and 344 - 312 = 32.
     */
    private fun createFirstLine(buttonWidth: Int): Int {
        val verticalSpace = DimensionUtils.dp(4)
        val screenWidth = DimensionUtils.screenWidth(viewBinding.root.context) - DimensionUtils.dp(16)
        val itemWidth = buttonWidth + verticalSpace
        val itemsAmount = screenWidth / itemWidth
        return screenWidth - DimensionUtils.dp(104) * itemsAmount
    }
}
