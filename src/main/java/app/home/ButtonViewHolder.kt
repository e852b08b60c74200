/*
 * Holds one home button row. Its click listener, end margin and label width are set once at
 * creation, and the badge-animation flow is kept for bindings.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.delegate.ViewBindingDelegate
import app.errors.getFontScale
import com.quarovex.data.valueobject.HomeButton
import kotlinx.coroutines.flow.MutableSharedFlow

class ButtonViewHolder(
    itemView: View,
    margin: Int,
    onClickListener: ButtonsSection,
    val buttonAnimated: MutableSharedFlow<HomeButton>
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate(BadgeViewBinder())

    init {
        // The holder is stored in the tag so that ButtonsSection.onClick can get from the clicked
        // view back to its position and adapter.
        viewBinding.root.tag = this
        viewBinding.root.setOnClickListener(onClickListener)
        val mlp = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        mlp.setMargins(mlp.leftMargin, mlp.topMargin, margin, mlp.bottomMargin)
        viewBinding.root.layoutParams = mlp
        viewBinding.name.apply {
            layoutParams = layoutParams.also {
                // The label width grows with font size: 102dp is 204px at density 2, and a 1.3
                // font scale makes it 265px.
                it.width = (DimensionUtils.dpToPx(102) * itemView.context.getFontScale()).toInt()
            }
        }
    }
}
