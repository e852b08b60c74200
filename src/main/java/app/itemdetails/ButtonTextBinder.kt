package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonTextBinding

/**
 * Turns a holder's item view into the binding that holds both the button and the text.
 */
class ButtonTextBinder : (RecyclerView.ViewHolder) -> ButtonTextBinding {

    // bind() checks button and text and fails with "Missing required view with ID"
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ButtonTextBinding {
        return ButtonTextBinding.bind(viewHolder.itemView)
    }
}
