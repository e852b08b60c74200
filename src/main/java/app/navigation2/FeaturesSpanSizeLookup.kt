/*
 * Sizes each grid cell by the adapter that owns its position in the list's ConcatAdapter. Rows
 * from the fragment's featuresAdapter take one span, and rows from any other wrapped adapter take
 * three.
 */
package app.navigation2

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.quarovex.saas.ma.databinding.FragmentFeaturesBinding
import com.quarovex.saas.ma.ui.features.FeaturesFragment

class FeaturesSpanSizeLookup(
    private val binding: FragmentFeaturesBinding,
    private val fragment: FeaturesFragment,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(pos: Int): Int {
        val adapter =
            (binding.secondRecyclerView.adapter as ConcatAdapter).getWrappedAdapterAndPosition(pos).first
        return if (adapter === fragment.featuresAdapter) 1 else 3
    }
}
