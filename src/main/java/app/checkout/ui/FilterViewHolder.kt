/*
 * Holds one filter row and reads its binding through a delegate keyed by the viewBinding property
 * reference in the companion. It tags the row and its clear button with itself and sends both
 * clicks to FiltersAdapter, which reads the tag to find the position.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFilterBinding
import app.delegate.ViewBindingDelegate
import kotlin.reflect.KProperty

class FilterViewHolder(
    itemView: View,
    listener: FiltersAdapter
) : RecyclerView.ViewHolder(itemView) {

    val viewBindingDelegate = ViewBindingDelegate(FilterBindingFactory())

    val viewBinding: ItemFilterBinding
        get() = viewBindingDelegate.getBinding(this, delegatedProperties[0]) as ItemFilterBinding

    /**
     * This reads viewBinding, so the delegate field must be declared above this block; moved below
     * it, the field would still be null here.
     */
    init {
        viewBinding.root.tag = this
        viewBinding.root.setOnClickListener(listener)
        viewBinding.clear.tag = this
        viewBinding.clear.setOnClickListener(listener)
    }

    companion object {
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            kotlin.jvm.internal.Reflection.property1(kotlin.jvm.internal.PropertyReference1Impl(
                FilterViewHolder::class.java,
                "viewBinding",
                "getViewBinding()Lcom/quarovex/saas/ma/databinding/ItemFilterBinding;",
                0)
            )
        )
    }
}
