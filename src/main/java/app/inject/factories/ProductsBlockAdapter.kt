/*
 * Binds product-block rows, each showing a product name and up to four of its images, and turns
 * row clicks into a stream of the clicked products. Each holder gets this adapter as its click
 * listener; onClick finds the holder through the clicked view's tag, looks up the item in the
 * adapter that bound it, and emits that item to clicks.
 */
package app.inject.factories

import android.view.View
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quarovex.data.valueobject.SpecialBlockProduct
import com.quarovex.saas.directions.R
import app.items.DiffItem
import app.items.ItemListSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProductsBlockAdapter : ItemListSection(), View.OnClickListener
{
    // No replay: a new collector gets no earlier click. With a slow collector, tryEmit drops a
    // click once those 5 slots are full.
    private val clickFlow = MutableSharedFlow<SpecialBlockProduct>(extraBufferCapacity = 5)
    val clicks: Flow<SpecialBlockProduct> = clickFlow.asSharedFlow()

    override fun bindItem(viewHolder: ViewHolder, data: DiffItem, position: Int, payloads: List<Any>)
    {
        val blocks = (viewHolder as ProductBlockViewHolder)
        val item = data as SpecialBlockProduct

        blocks.viewBinding.name.text = item.name
        // Empty strings are dropped before taking four, so six images with one empty give the
        // first four non-empty ones; a null list stays null.
        val images = item.images?.filter { it.isNotEmpty() }?.take(4)

        blocks.productAdapter.submitItems(images, null)
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_product_block

    override fun createSectionHolder(viewType: Int, view: View): ViewHolder =
        ProductBlockViewHolder(view, this)

    override fun onClick(v: View)
    {
        // A view whose tag is not a ProductBlockViewHolder, or a holder no longer bound to a
        // position, is ignored.
        val blocks = if (v.tag is ProductBlockViewHolder) v.tag as ProductBlockViewHolder else null
        val position = blocks?.bindingAdapterPosition
        if (position != null && position != NO_POSITION)
        {
            val adapter = blocks?.bindingAdapter as? ProductsBlockAdapter
            val item = adapter?.getItemAt(position) as SpecialBlockProduct?

            item?.let { adapter?.clickFlow?.tryEmit(it) }
        }
    }
}
