/*
 * A list section that shows StoreWarning items in the item_warning layout, tinting each card with
 * the warning's colour and setting its spanned text. Margins default to 16dp on the left, top and
 * right and 0 at the bottom, and they are passed to each WarningViewHolder.
 */
package app.checkout.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.StoreWarning
import com.quarovex.saas.directions.R

class WarningAdapterDelegate(
    val left: Int = DimensionUtils.dpToPx(16),
    val top: Int = DimensionUtils.dpToPx(16),
    val right: Int = DimensionUtils.dpToPx(16),
    val bottom: Int = DimensionUtils.dpToPx(0)
) : ItemListSection() {

    override fun getLayoutRes(viewType: Int) = R.layout.item_warning
    /**
     * The holder takes its margins in the order top, bottom, left, right, which differs from this
     * constructor's order.
     */
    override fun createSectionHolder(viewType: Int, view: View) =
        WarningViewHolder(view, top, bottom, left, right)

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>,
    ) {
        // Both casts assume this section only receives WarningViewHolder holders and StoreWarning
        // items; any other type throws ClassCastException.
        val viewHolder = holder as WarningViewHolder
        val data = item as StoreWarning
        val binding = viewHolder.viewBinding
        ViewCompat.setBackgroundTintList(binding.root, ColorStateList.valueOf(data.getColor(binding.root.context)))
        binding.text.text = data.spannedText
    }

}
