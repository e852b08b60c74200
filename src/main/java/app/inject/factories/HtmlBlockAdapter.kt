/*
 * Section for one SpecialBlock rendered as HTML. bindItem puts the block's name into the heading,
 * hiding it when absent, and converts value.html to a spannable for the body.
 */
package app.inject.factories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.htmlToSpannable
import app.ui.setTextOrHide
import com.quarovex.data.valueobject.SpecialBlock
import com.quarovex.saas.directions.R

class HtmlBlockAdapter(block: SpecialBlock) : BaseSpecialBlockAdapter(block) {
    override fun getLayoutRes(viewType: Int): Int =
        R.layout.item_html_block

    override fun createSectionHolder(viewType: Int, view: View)  =
         HtmlBlockViewHolder(view)


    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        item: Any?,
        payloads: ArrayList<Any?>?,
    ) {
        // The cast throws if the holder was created for another layout.
        val holder = viewHolder as HtmlBlockViewHolder
        val block = item as SpecialBlock?
        if (block != null) {
            with(holder.viewBinding) {
                name.setTextOrHide(block.name)
                // When html is null the text is set to null, which clears the text left over from
                // a recycled row.
                text.text = block.value.html?.htmlToSpannable()
            }
        }
    }
}
