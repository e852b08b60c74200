/*
 * Base for a one-row section whose content is the item field; the row exists when item is set, and
 * always for spacers. setItem turns each item change into an insert, remove or change
 * notification, and bindSectionItem drops the UPDATE marker before calling the subclass's
 * bindItem.
 */
package app.items

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractSection : SectionAdapter() {

    @JvmField
    var item: Any? = null

    override fun sectionCount(): Int {
        return if (isSpacer() || item != null) 1 else 0
    }

    open fun isSpacer(): Boolean = this is SpaceSection

    fun notifyPayload(payload: Any?) {
        notifyChangedIfShown(0, 1, payload)
    }

    fun setItem(item: Any?) {
        val itemIsNullChanged = (this.item == null).xor(item == null)
        val itemNullBecomeNotNull = this.item == null && item != null
        // True whenever the old item was set and differs from the new one, e.g. "A" to "B" (change
        // with UPDATE) or "A" to null (removal); an equal item notifies nothing.
        val itemNotNullBecomeNull = this.item != null && this.item != item
        this.item = item
        if (isSpacer()) {
            if (itemIsNullChanged || itemNotNullBecomeNull) {
                notifyChangedIfShown(0, 1, PayloadType.UPDATE)
            }
        } else if (itemNullBecomeNotNull) {
            notifyInsertedIfShown(0, 1)
        } else if (itemNotNullBecomeNull) {
            if (item == null) {
                notifyRemovedIfShown(0, 1)
            } else {
                notifyChangedIfShown(0, 1, PayloadType.UPDATE)
            }
        }
    }

    final override fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(holder, item, payloads.filterTo(ArrayList<Any?>()) { it != PayloadType.UPDATE })
    }

    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?)

}
