/*
 * Sizes grid cells so that items from the fragment's advice adapter take one span and items from
 * every other wrapped adapter take three.
 */
package app.ui.advices

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.quarovex.saas.ma.databinding.FragmentAdvicesBinding
import com.quarovex.saas.ma.ui.advices.AdvicesFragment

class AdviceSpanSizeLookup(
    private val binding: FragmentAdvicesBinding,
    private val fragment: AdvicesFragment
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * This expects the list's adapter to be a ConcatAdapter, and it matches the wrapped adapter by
     * identity.
     */
    override fun getSpanSize(position: Int) =
        if ((binding.list.adapter as ConcatAdapter).getWrappedAdapterAndPosition(position).first === fragment.adviceAdapter) 1 else 3
}
