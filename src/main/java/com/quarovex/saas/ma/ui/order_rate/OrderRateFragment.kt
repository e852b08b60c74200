/*
 * Shows the order rating screen: a star bar, a sectioned list of selectable subjects under a
 * header, a list of order items, an agreement link, and a camera launcher for attaching photos.
 * User input goes straight to the nav-graph-scoped OrderRateViewModel, which is shared with other
 * destinations in that graph. The camera target Uri is created or restored in onCreate and saved
 * in onSaveInstanceState, so it survives recreation while the camera app is open. Views are wired
 * in onViewCreated, which then hands state rendering to LifecycleCollector, running only while the
 * view is at least STARTED.
 */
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
import com.quarovex.saas.ma.databinding.FragmentOrderRateBinding
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.items.addSections
import app.items.SelectionMode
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
import app.ui.setClickableSpanText
import app.errors.openUrl
import app.errors.ImageCaptureContract
import app.errors.createTempUri
import app.errors.isLowEndDevice
import app.ui.order_rate.LifecycleCollector
import voicesearch.SpeechSearchFragment

class OrderRateFragment(val abstractFactory: AssistedFactoryProvider) : SpeechSearchFragment(false) {

    /**
     * Scoped to the orderRateFragment graph, so every destination inside it gets the same
     * instance; the factory also receives this fragment's arguments.
     */
    val viewModel : OrderRateViewModel by navGraphViewModels(R.id.orderRateFragment) {
        abstractFactory.createFactory(this, arguments)
    }
    private val viewBinding by viewBinding(FragmentOrderRateBinding::bind)
    private val navArgs: OrderRateFragmentArgs by navArgs()
    val binding get() = viewBinding
    val args get() = navArgs

    val headerAdapter : HeaderAdapter by lazy { return@lazy HeaderAdapter() }
    val dataAdapter : SubjectsAdapter by lazy { return@lazy SubjectsAdapter(SelectionMode.MULTI_CHOICE) }
    val listAdapter: OrderItemHomeAdapter by lazy {
        return@lazy OrderItemHomeAdapter()
    }

    /**
     * The file the camera writes into; the launcher reads it lazily, so it must be set before
     * launching.
     */
    var cameraUri: Uri? = null


    override val primaryName: String
        get() = "Оценка заказа"

    override val layoutId: Int
        get() = R.layout.fragment_order_rate

    /**
     * A photo reaches the view model only when both a target Uri exists and the contract returned
     * a non-null result; a cancelled capture adds nothing.
     */
    val cameraLauncher =
        registerForActivityResult(ImageCaptureContract { cameraUri }) { result ->
            cameraUri?.let { uri ->
                result?.let {
                    viewModel.addPhoto(it)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reusing the saved Uri matters after process death: otherwise a fresh temp file would be
        // created and the photo the camera just wrote would be lost.
        cameraUri = savedInstanceState?.getParcelable<Uri>("state_camera_uri") ?: requireContext().createTempUri()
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
                // Nested scrolling and item animations are turned off for this list, with spacing
                // added between items.
                isNestedScrollingEnabled = false
                itemAnimator = null
                addItemDecoration(ItemSpacingDecoration(this@OrderRateFragment.resources.getDimensionPixelOffset(R.dimen.base_15)))
                val detector = GestureDetector(requireContext(), SimpleGestureListener())
                // The listener returns the detector's result, so touches the gesture listener
                // reports as handled are consumed before the list sees them.
                setOnTouchListener { _, event -> detector.onTouchEvent(event) }
            }

            if (requireContext().isLowEndDevice) {
                rvSectionsList.itemAnimator = null
            }

            rvSectionsList.adapter = ConcatAdapter().apply {
                // Header and subjects are joined into one adapter, header first.
                addSections(headerAdapter, dataAdapter)

            }

            ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light_with_inset).let {
                // The cast requires the layout to give rvSectionsList a LinearLayoutManager; any
                // other manager throws here. Only dataAdapter's rows get dividers.
                rvSectionsList.addItemDecoration(SectionDividerDecoration(it,
                    (rvSectionsList.layoutManager as LinearLayoutManager).orientation,
                    false, true
                ).apply {
                    addSection(dataAdapter)
                })
            }

            // The float rating is truncated, e.g. 3.5 becomes 3.
            ratingBar.setOnRatingChangeListener { _, rating, _ ->
                viewModel.selectRating(rating.toInt())
            }

            agreement.setClickableSpanText(R.string.label_agreement_check, CoreR.color.red) {
                requireContext().openUrl("https://pharmacy.example/terms")
            }

            // Zero means no rating was passed in; otherwise the bar is preset and the view model
            // is told directly.
            if (navArgs.rating != 0) {
                ratingBar.setCount(navArgs.rating)
                viewModel.selectRating(navArgs.rating)
            }

        }

        /// Обработка состояний

        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view's lifecycle scope, so collection stops when the view is
            // destroyed.
            LifecycleCollector(this@OrderRateFragment, Lifecycle.State.STARTED, binding, this@OrderRateFragment).collect()
        }

    }

}
