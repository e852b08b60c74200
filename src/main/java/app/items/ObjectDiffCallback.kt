/*
 * Lets one list mix DiffItem rows with other objects. When both items are DiffItems, the old item
 * decides identity, contents and payload. Any other pair is compared with equals.
 */
package app.items

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Diffs plain objects: DiffItems compare themselves, anything else by equals. */
class ObjectDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        if (oldItem is DiffItem && newItem is DiffItem) oldItem.areItemsTheSame(newItem) else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        if (oldItem is DiffItem && newItem is DiffItem) oldItem.areContentsTheSame(newItem) else oldItem == newItem

    /**
     * With no payload, a changed row that is not a DiffItem pair is fully rebound.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
        if (oldItem is DiffItem && newItem is DiffItem) oldItem.getChangePayload(oldItem, newItem) else null
}
