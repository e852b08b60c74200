package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemItemDetailManufactureDialogBinding

/**
 * Turns a holder's item view into the manufacture dialog binding. The item view must be inflated
 * from that layout.
 */
class ManufactureDialogBinder : (RecyclerView.ViewHolder) -> ItemItemDetailManufactureDialogBinding {

    // bind() checks button, header and info and fails with "Missing required view with ID"
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemItemDetailManufactureDialogBinding {
        return ItemItemDetailManufactureDialogBinding.bind(viewHolder.itemView)
    }
}
