/*
 * Binds important-property items into cards showing a name, a label tinted with the label's color,
 * and an icon loaded by Glide. Before filling in the content, it picks the card width from the
 * section's item count and the screen width in pixels held by the holder.
 */
package app.itemdetails

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.items.DiffItem
import app.items.ItemListSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.PropertyImportant
import com.quarovex.saas.directions.R

class PropertyImportantSectionAdapter : app.items.ItemListSection() {
    override fun getLayoutRes(viewType: Int): Int = R.layout.item_property_important
    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return PropertyImportantViewHolder(view)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        holder as PropertyImportantViewHolder
        item as PropertyImportant
        with(holder) {
            // Single column applies when sectionCount() is 1 and the screen is at most 1260 px
            // wide; the card then fills the parent and the name reserves no lines.
            val isSingleColumn = sectionCount() == 1 && screenWidth <= 1260
            if (isSingleColumn) {
                viewBinding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                viewBinding.name.minLines = 0
            } else {
                viewBinding.root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Wide screens and items from position 2 onward get a 180 dp minimum width, while
                // the first two items on narrower screens get half the screen, so a 1080 px screen
                // gives 540 px.
                if (screenWidth > 1260 || bindingAdapterPosition >= 2) {
                    viewBinding.container.minWidth = DimensionUtils.dpToPx(180)
                } else {
                    viewBinding.container.minWidth = screenWidth / 2
                }
                viewBinding.name.minLines = 2
            }
            viewBinding.name.text = item.name
            viewBinding.label.text = item.label.name
            ViewCompat.setBackgroundTintList(
                viewBinding.label,
                ColorStateList.valueOf(item.label.colorInt)
            )
            Glide.with(viewBinding.icon).load(item.imageUrl).into(viewBinding.icon)
        }
    }

}
