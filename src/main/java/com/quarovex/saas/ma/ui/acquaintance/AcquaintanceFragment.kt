/*
 * Shows the acquaintance tasks in one RecyclerView by joining three adapters: the loading and
 * error row, the progress section and the task list. fetchData waits for the first non-null view
 * model state and reports completed tasks out of the total. onViewCreated sets up the adapters,
 * which are created lazily on first access. It then starts a collector tied to the view lifecycle
 * at STARTED.
 */
package com.quarovex.saas.ma.ui.acquaintance

import app.acquaintance.AcquaintanceAdapter
import app.acquaintance.AcquaintanceLifecycleCollector
import app.acquaintance.AcquaintanceStateProvider
import app.acquaintance.AcquaintanceViewModel
import app.delegate.viewBinding
import app.home.AcquaintancesSection
import app.items.StateSection
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentAcquantanceBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * viewModelFactory is a constructor argument, so a FragmentFactory has to supply it; the system
 * cannot rebuild this fragment with a no-arg constructor.
 */
class AcquaintanceFragment(
        val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {
    override val primaryName: String
        get() = "Давайте знакомиться"
    private val viewBinding by viewBinding(FragmentAcquantanceBinding::bind)
    val viewModel by viewModels<AcquaintanceViewModel> { viewModelFactory }
    /** The loading and error row, with its retry. */
    val headerAdapter by lazy { AcquaintanceStateProvider(this, 1)() as StateSection }
    /** How many tasks are done, with a segment each. */
    val itemsAdapter by lazy { AcquaintancesSection() }
    /** The tasks, each with its button. */
    val footerAdapter by lazy { AcquaintanceAdapter() }
    override val layoutId: Int
        get() = R.layout.fragment_acquantance
    override suspend fun fetchData(): Map<String, String> {
        // Suspends until state emits a non-null value and uses only that first one; later updates
        // do not change this result.
        val resource = viewModel.state.first { it != null }
        val items = resource?.data
        // A null resource or null data counts as zero. For example, 3 done out of 5 gives "3  из
        // 5", with two spaces.
        val completeCount = items?.count { it.isCompleted } ?: 0
        return mapOf(
                "Выполнено задач" to "$completeCount  из ${items?.size ?: 0}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header and footer wrap the list in this order.
        viewBinding.secondRecyclerView.adapter = ConcatAdapter(
                headerAdapter,
                itemsAdapter,
                footerAdapter,
        )
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            AcquaintanceLifecycleCollector(this@AcquaintanceFragment, Lifecycle.State.STARTED, this@AcquaintanceFragment).collect()
        }
    }
}
