/*
 * Maps an integer kind to a one-argument callback bound to an ItemsTopFragment.
 */
package app.items.top

import androidx.paging.PagingData
import app.items.DiffItem

import com.quarovex.saas.ma.ui.items_top.ItemsTopFragment

/** Value callbacks of [ItemsTopFragment]; [kind] selects which one runs. */
internal class ItemsTopCallback(
    private val fragment: ItemsTopFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Kind 0 submits PagingData to cartAdapter on the view lifecycle. Every other kind expects a
     * Boolean, and a value of another type throws ClassCastException.
     */
    override fun invoke(value: Any?): Unit = when (kind) {
        0 -> { val it = value as PagingData<DiffItem>; fragment.cartAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, it) }
        else -> { val it = value as Boolean; fragment.favsAdapter.setFillHeight(it) }
    }
}
