/*
 * Holds one banner row whose binding comes from BannerViewBinder through ViewBindingDelegate;
 * construction applies the section's top and bottom margins, sends clicks to the section adapter
 * and stores the holder in the view's tag.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeBannerBinding
import app.delegate.ViewBindingDelegate

class BannerViewHolder(
    itemView: View,
    topMargin: Int,
    bottomMargin: Int,
    listener: BannersSectionAdapter
) :
    RecyclerView.ViewHolder(itemView) {

    private val viewBindingDelegate = ViewBindingDelegate(BannerViewBinder())
    val viewBinding: ItemHomeBannerBinding by viewBindingDelegate


    init {
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            topMargin,
            params.rightMargin,
            bottomMargin
        )
        itemView.layoutParams = params
        itemView.setOnClickListener(listener)
        itemView.tag = this
    }
}
