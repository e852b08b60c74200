package app.ui.advices

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.AdviceListBinding
import com.quarovex.saas.ma.ui.advices.AdvicesFragment

class AdviceSpanSizeLookup(
    private val binding: AdviceListBinding,
    private val fragment: AdvicesFragment
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Assumes the recycler's adapter is a ConcatAdapter; sectionAdapter items take one span, all
     * others three.
     */
    override fun getSpanSize(position: Int) =
        if ((binding.recyclerView.adapter as ConcatAdapter).getWrappedAdapterAndPosition(position).first === fragment.sectionAdapter) 1 else 3
}
