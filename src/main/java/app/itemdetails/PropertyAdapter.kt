package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.BindingLambda
import com.quarovex.data.valueobject.Property
import com.quarovex.saas.directions.R
import app.common.buildElement
import app.items.DiffItem
import app.items.ItemListSection

/**
 * One section that always uses item_property and PropertyViewHolder2, whatever the kind.
 */
class PropertyAdapter : ItemListSection() {

    override fun getLayoutRes(kind: Int): Int {
        return R.layout.item_property
    }

    override fun createSectionHolder(kind: Int, view: View): RecyclerView.ViewHolder {
        return PropertyViewHolder2(itemView = view)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payload: List<Any>
    ) {
        // Both casts throw ClassCastException if this section gets another holder type or an item
        // that is not a Property.
        val viewHolder = holder as PropertyViewHolder2
        val data = item as Property
        viewHolder.viewBinding.secondText.setText(buildElement { BindingLambda(data, viewHolder, 14)(this) })
    }
}
