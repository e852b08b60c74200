package com.quarovex.saas.ma.ui.order_rate

import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarovex.core.ui.R as CoreR
import com.quarovex.saas.directions.R
import databinding.FragmentOrderRateBinding
import delegate.viewBinding
import di.AbstractViewModelFactory
import items.addSections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.order_rate.HeaderAdapter
import app.ui.order_rate.OrderRateFragmentArgs
import app.ui.order_rate.OrderRateViewModel
import app.ui.order_rate.SimpleGestureListener
import app.ui.order_rate.SubjectsAdapter
import app.orders.list.OrderItemHomeAdapter
import app.ui.ItemSpacingDecoration
import app.ui.SectionDividerDecoration
import ui.setClickableSpanText
import app.errors.ImageCaptureContract
import utils.createTempUri
import utils.isLowEndDevice
import voicesearch.SpeechSearchFragment

class OrderRateFragment(private val abstractFactory: AbstractViewModelFactory) : SpeechSearchFragment(false) {

    /**
     * Scoped to the R.id.orderRateFragment graph, so every destination in that graph shares this
     * instance and state lives while the graph stays on the back stack.
     */
    private val viewModel : OrderRateViewModel by navGraphViewModels(R.id.orderRateFragment) {
        abstractFactory.create(this)
    }
    private val viewBinding by viewBinding(FragmentOrderRateBinding::bind)
    private val navArgs: OrderRateFragmentArgs by navArgs()

    private val headerAdapter : HeaderAdapter by lazy { return@lazy HeaderAdapter() }
    private val dataAdapter : SubjectsAdapter by lazy { return@lazy SubjectsAdapter() }
    private val listAdapter: OrderItemHomeAdapter by lazy {
        return@lazy OrderItemHomeAdapter()
    }

    private var cameraUri: Uri? = null


    override val title: String
        get() = "Оценка заказа"

    override val layoutId: Int
        get() = R.layout.fragment_order_rate

    /**
     * Registered as a property initializer because registration must happen before the fragment is
     * started; the contract reads cameraUri only at launch, so the value set in onCreate is used.
     */
    private val cameraLauncher =
        registerForActivityResult(ImageCaptureContract { cameraUri }) { result ->
            cameraUri?.let { uri ->
                result?.let {
                    // The photo is added only when capture reported success; a cancelled or failed
                    // capture adds nothing.
                    if (it) viewModel.addPhoto(uri)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the saved URI keeps the file the camera is writing to after recreation; a
        // fresh temp URI is made only on first creation.
        cameraUri = savedInstanceState?.getParcelable<Uri>("state_camera_uri") ?: createTempUri(requireContext())
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("state_camera_uri", cameraUri)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {

            rvItems.apply {
                adapter = listAdapter
                isNestedScrollingEnabled = false
                itemAnimator = null
                addItemDecoration(ItemSpacingDecoration(this@OrderRateFragment.resources.getDimensionPixelOffset(R.dimen.base_15)))
                val detector = GestureDetector(requireContext(), SimpleGestureListener())
                // The listener returns the detector's result, so any event the detector consumes
                // never reaches the list's own touch handling.
                setOnTouchListener { _, event -> detector.onTouchEvent(event) }
            }

            if(isLowEndDevice(requireContext())) {
                rvSectionsList.itemAnimator = null
            }

            rvSectionsList.adapter = ConcatAdapter().apply {
                addSections(headerAdapter, dataAdapter)

            }

            ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light_with_inset).let {
                // The layout must give rvSectionsList a LinearLayoutManager, or this cast throws.
                rvSectionsList.addItemDecoration(SectionDividerDecoration(divider = it,
                    orientation = (rvSectionsList.layoutManager as LinearLayoutManager).orientation,
                    startDivider = false, endDivider = true
                ).apply {
                    // Only rows from dataAdapter get dividers, so header rows stay undivided.
                    addSection(dataAdapter)
                })
            }

            ratingBar.setOnRatingChangeListener { _, rating, _ ->
                viewModel.selectRating(rating.toInt())
            }

            agreement.setClickableSpanText(R.string.label_agreement_check, CoreR.color.red) {
                viewModel.openAgreement()
            }

            // Zero means no rating was passed in, and the bar keeps its default.
            if (navArgs.rating != 0) {
                ratingBar.setCount(navArgs.rating)
            }

        }

        /// Обработка состояний

        viewLifecycleOwner.lifecycleScope.launch {

            // Collects only while the view is at least STARTED; collectLatest drops an unfinished
            // update when a newer state arrives.
            viewModel.state.flowWithLifecycle(
                viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
            ).collectLatest { state ->

                listAdapter.submitList(state.itemStates)
                headerAdapter.submitList(state.headerStates)
                dataAdapter.submitList(state.dataStates)

            }

        }

    }

}
