/*
 * Holds a brief-info item's binding and wires its root to the adapter, so clicks reach
 * BriefSectionAdapter.onClick.
 */
package app.itemssearch

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.databinding.ItemBriefInfoBinding

internal class BriefSectionViewHolder(
    view: View,
    onClickListener: BriefSectionAdapter
) : RecyclerView.ViewHolder(view) {
    val viewBinding: ItemBriefInfoBinding by ViewBindingDelegate(BriefInfoViewBinder())

    init {
        viewBinding.root.setOnClickListener(onClickListener)
        // onClick ignores views whose tag is not a BriefSectionViewHolder, so this tag is needed
        // for clicks to act.
        viewBinding.root.tag = this
        // Lets links in the HTML body text respond to taps.
        viewBinding.text.movementMethod = LinkMovementMethod.getInstance()
    }
}
