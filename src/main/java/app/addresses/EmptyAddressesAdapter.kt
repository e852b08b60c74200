/*
 * Binds a single text row for the empty address list and shows the item as that row's text.
 */
package app.addresses

import app.items.AbstractSection
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.directions.R
import java.util.ArrayList

/**
 * Адаптер для отображения пустого списка
 */
class EmptyAddressesAdapter : AbstractSection() {

    /**
     * The item is cast to a non-null String, so a null item or one of another type throws.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payload: ArrayList<Any?>?) {
        (viewHolder as EmptyAddressesViewHolder).viewBinding.text.text = item.let { it as String }
    }

    override fun createSectionHolder(viewType: Int, itemView: View) = EmptyAddressesViewHolder(itemView)

    override fun getLayoutRes(viewType: Int) = R.layout.item_empty_addresses

}
