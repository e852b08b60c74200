/*
 * Adapts DiffItem to DiffUtil by delegating identity, content equality and change payloads to the
 * old item's own methods, so each item type defines its own diffing.
 */
package app.items

import androidx.recyclerview.widget.DiffUtil

class SectionDiffCallback : DiffUtil.ItemCallback<DiffItem>() {
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem) = oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem) = oldItem.areContentsTheSame(newItem)

    override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
        return oldItem.getChangePayload(oldItem, newItem)
    }
}
