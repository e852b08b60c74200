/*
 * View holder for warning items that applies the given margins to its item view once, when it is
 * created. It also routes link clicks in the text to in-app navigation and hides the close button.
 */
package app.checkout.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemWarningBinding
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class WarningViewHolder(
    itemView: View,
    top: Int,
    bottom: Int,
    left: Int,
    right: Int,
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemWarningBinding by ViewBindingDelegate(WarningBindingFactory())

    init {
        // The cast requires the item view's layout params to be MarginLayoutParams. Assigning the
        // params back makes the new margins take effect.
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(left, top, right, bottom)
        itemView.layoutParams = params
        viewBinding.text.movementMethod = BetterLinkMovementMethod.newInstance().apply {
            // Navigation type 0 makes a link tap navigate through the NavController found from the
            // item view.
            setOnLinkClickListener(TextActionHandler(itemView, 0))
        }
        viewBinding.close.visibility = View.GONE
    }

}
