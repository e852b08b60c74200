package com.quarovex.saas.ma.ui.acquaintance

import acquaintance.AcquaintanceFooterAdapter
import acquaintance.AcquaintanceItemsAdapter
import app.acquaintance.AcquaintanceViewModel
import adapters.AcquaintanceHeaderAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentAcquantanceBinding
import delegate.viewBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

class AcquaintanceFragment(
        private val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false) {
    override val primaryName: String
        get() = "Давайте знакомиться"
    private val viewBinding by viewBinding(FragmentAcquantanceBinding::bind)
    private val viewModel by viewModels<AcquaintanceViewModel> { viewModelFactory }
    private val headerAdapter by lazy { AcquaintanceHeaderAdapter(viewModel) }
    private val itemsAdapter by lazy { AcquaintanceItemsAdapter() }
    private val footerAdapter by lazy { AcquaintanceFooterAdapter() }
    override val layout: Int
        get() = R.layout.fragment_acquantance
    override suspend fun fetchData(): Map<String, String> {
        // Suspends until the state holds a non-null value, so the summary is never built from an
        // unset state.
        val resource = viewModel.state.first { it != null }
        val items = resource?.data
        // Missing data counts as zero; e.g. 3 completed of 5 items gives "3  из 5".
        val completeCount = items?.count { it.isCompleted } ?: 0
        return mapOf(
                "Выполнено задач" to "$completeCount  из ${items?.size ?: 0}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header and footer wrap the list in this order; only itemsAdapter is fed from state
        // changes.
        viewBinding.secondRecyclerView.adapter = ConcatAdapter(
                headerAdapter,
                itemsAdapter,
                footerAdapter,
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and resumes on restart, resubmitting the current
            // state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { resource ->
                    itemsAdapter.submitList(resource?.data)
                }
            }
        }
    }
}
