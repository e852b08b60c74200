package app.reviews.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.common.dp
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.items.FocusSection
import app.items.StateSection
import app.items.TextHeaderSection
import app.items.addSections
import app.nortenex.ReviewsViewModel
import app.ui.GridSpacingItemDecoration
import com.quarovex.core.ui.widget.OnScrollListener
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentMyReviewsBinding
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * The items that wait for the user's review: stars to rate each one, which opens the review form,
 * and a button that takes an item off the list.
 */
class ReviewsAwaitFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false) {

    /** The parent, while attached, when it follows the list's scroll. */
    var scrollListener: OnScrollListener? = null

    /** Scoped to the norteNex graph, which also gets the ratings given here. */
    val viewModel by navGraphViewModels<ReviewsViewModel>(R.id.norteNex) { ReviewsSupplier(this, 0)() as ViewModelProvider.Factory }

    private val viewBinding by viewBinding(FragmentMyReviewsBinding::bind)

    val sectionLazy = lazy { ReviewsSupplier(this, 1)() as TextHeaderSection }
    val adapter by lazy { ReviewsSupplier(this, 2)() as ReviewAwaitAdapter }
    val stateSection by lazy { ReviewsSupplier(this, 3)() as StateSection }

    override val primaryName: String
        get() = "Ждут отзыва"

    override val layoutId: Int
        get() = R.layout.fragment_my_reviews

    override fun onAttach(context: Context) {
        super.onAttach(context)
        scrollListener = parentFragment as? OnScrollListener
    }

    override fun onDetach() {
        super.onDetach()
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            if (requireContext().isLowEndDevice) recyclerView.itemAnimator = null
            recyclerView.adapter = ConcatAdapter().apply {
                addSections(FocusSection(), sectionLazy.value, stateSection, adapter)
            }
            recyclerView.addItemDecoration(GridSpacingItemDecoration(16.dp, 16.dp, 1))
            recyclerView.addOnScrollListener(ReviewsScrollListener(this@ReviewsAwaitFragment))
        }
        // The list's collectors (LifecycleCollector.kt) run while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            collectLifecycle(this@ReviewsAwaitFragment, Lifecycle.State.STARTED, this@ReviewsAwaitFragment)
        }
    }

    override fun onDestroyView() {
        // The sections live with the fragment, so the list lets go of them before its view goes.
        (viewBinding.recyclerView.adapter as? ConcatAdapter)?.let { concat ->
            concat.adapters.forEach { concat.removeAdapter(it) }
        }
        super.onDestroyView()
    }
}
