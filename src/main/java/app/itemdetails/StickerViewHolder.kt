/*
 * Holds one sticker row: it gets its binding through StickerViewBinder, tags the root view with
 * itself and makes the sticker adapter the root's click listener.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class StickerViewHolder constructor(view: View, onClickListener: StickerAdapter) : RecyclerView.ViewHolder(view) {

    val viewBinding by ViewBindingDelegate(StickerViewBinder())

    init {
        viewBinding.root.tag = this
        viewBinding.root.setOnClickListener(onClickListener)
    }
}
