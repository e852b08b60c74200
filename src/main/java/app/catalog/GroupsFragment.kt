/*
 * Shows the catalog's groups tab as a two-column grid, with its sections chained in one
 * ConcatAdapter and state kept in a view model shared across the catalog navigation graph. Speech
 * search titles come from the parent fragment, which must implement TokenProvider. The parent also
 * receives scroll callbacks if it implements OnScrollListener. onViewCreated builds the layout,
 * decorations and scroll listener, then starts collection that follows the view lifecycle.
 */
package app.catalog

import app.items.FocusSection
import app.items.StateSection
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DimensionUtils
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.errors.isLowEndDevice
import app.groups.GroupsViewModel
import app.analytics4.TokenProvider
import androidx.navigation.fragment.findNavController
import app.ui.DividerItemDecoration
import com.quarovex.core.ui.widget.OnScrollListener
import com.quarovex.core.ui.widget.SpacingItemDecoration
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentGroupsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class GroupsFragment(
    val abstractFactory: AssistedFactoryProvider
) : SpeechSearchFragment(false) {

    /**
     * Scoped to the catalogFragment graph, so sibling screens in that graph share one instance;
     * the factory is built from that graph's back stack entry.
     */
    val viewModel: GroupsViewModel by navGraphViewModels(R.id.catalogFragment) {
        abstractFactory.createFactory(findNavController().getBackStackEntry(R.id.catalogFragment), null)
    }

    val viewBinding: FragmentGroupsBinding by viewBinding(FragmentGroupsBinding::bind)

    /**
     * The casts fix which section each index yields; a different section type fails here on first
     * access.
     */
    val headerAdapter by lazy { CatalogLazyFactory(this, 1).invoke() as StateSection }

    val groupsAdapter by lazy { CatalogLazyFactory(this, 2).invoke() as GroupsSection }

    /**
     * Non-null only while attached to a parent that implements OnScrollListener; onDetach clears
     * it so the parent is not held after detach.
     */
    var scrollListener: OnScrollListener? = null

    override val primaryName: String
        get() = (requireParentFragment() as TokenProvider).primaryName ?: ""

    override val secondaryName: String
        get() = (requireParentFragment() as TokenProvider).secondaryName ?: ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is OnScrollListener)
            scrollListener = parentFragment as OnScrollListener
    }

    override fun onDetach() {
        super.onDetach()
        scrollListener = null
    }

    override val layoutId get() = R.layout.fragment_groups

    /** This screen is a tab inside the catalog screen. */
    fun isChildFragment() = true

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Item animations are turned off on low-end devices.
        if (requireContext().isLowEndDevice) {
            viewBinding.secondRecyclerView.itemAnimator = null
        }
        with(viewBinding.secondRecyclerView) {
            // Two spans per row; the lookup decides which items take the full width.
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = SubgroupSpanSizeLookup(this@GroupsFragment)
            }
            // Adapter order fixes the on-screen order: FocusSection first, then the groups, then
            // the state section last.
            adapter = ConcatAdapter(FocusSection(), groupsAdapter, headerAdapter)
        }
        val divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light_with_inset)
        // The cast holds because GridLayoutManager extends LinearLayoutManager, so the divider
        // follows the grid's orientation.
        val orientation =
            (viewBinding.secondRecyclerView.layoutManager as LinearLayoutManager).orientation
        val dividerItemDecoration = DividerItemDecoration(divider, orientation)
        viewBinding.secondRecyclerView.addItemDecoration(dividerItemDecoration)
        // 16dp spacing in both directions for a grid of 2 columns.
        viewBinding.secondRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                DimensionUtils.dp(16),
                DimensionUtils.dp(16),
                2
            )
        )

        with(viewBinding.secondRecyclerView) {
            addOnScrollListener(CatalogScrollListener(this@GroupsFragment))
        }

        // Collection is tied to the view lifecycle and runs only while at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            collectOnLifecycle(this@GroupsFragment, Lifecycle.State.STARTED, this@GroupsFragment)
        }
    }
}
