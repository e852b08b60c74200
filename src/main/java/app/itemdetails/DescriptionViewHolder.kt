package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ItemDescriptionBinding

class DescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The binding is created from this holder's itemView through the delegate.
     */
    private val viewBindingDelegate = ViewBindingDelegate { holder: RecyclerView.ViewHolder ->
        ItemDescriptionBinding.bind(holder.itemView)
    }
    val viewBinding: ItemDescriptionBinding by viewBindingDelegate

    /**
     * When true, the value is clamped to three lines and faded out.
     */
    var expanded = true

    companion object {

        /**
         * Applies the clamped or full state to the value text and the toggle button,
         * and registers the fade for the next layout pass.
         * @receiver view holder to configure
         */
        fun DescriptionViewHolder.bind() {
            val binding = viewBinding
            with(binding.value) {
                // Every bind adds a fresh listener, and each one removes itself after its first
                // layout, so repeated binds do not pile up listeners.
                viewTreeObserver.apply {
                    addOnGlobalLayoutListener(
                        GradientLayoutListener(
                            this@with,
                            this,
                            this@bind,
                            binding
                        )
                    )
                }
            }
            with(binding) {
                // When expanded is true, the text is clamped to 3 lines and the button reads
                // "more". When false, line count is unlimited and it reads "less".
                value.maxLines = if (expanded) 3 else Int.MAX_VALUE
                actionButton.setText(if (expanded) R.string.button_more else R.string.button_less)
            }
        }
    }
}
