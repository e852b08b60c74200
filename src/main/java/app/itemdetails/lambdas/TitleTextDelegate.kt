package app.itemdetails.lambdas

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.TitleText
import com.quarovex.saas.directions.R

/**
 * A list section that shows `TitleText` items. The title goes in one text view and the spanned
 * body text in the other.
 */
class TitleTextDelegate : ItemListSection() {
    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return TitleTextViewHolder(view)
    }

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        data: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        // Any other holder or item type fails here with a `ClassCastException`. The payloads are
        // ignored, so both texts are always rebound in full.
        viewHolder as TitleTextViewHolder
        data as TitleText
        viewHolder.viewBinding.title.text = data.title
        viewHolder.viewBinding.text.text = data.spannedText
    }

    override fun getLayoutRes(viewType: Int) = R.layout.item_title_text
}
