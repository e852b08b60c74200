/*
 * A product search screen returns the product the user picks to the previous screen as a fragment
 * result, then pops itself off the back stack. Input comes from the toolbar SearchView, from
 * speech recognition handled by the base class, or from a barcode scanner activity. Typed and
 * spoken text reaches SuggestViewModel, whose results fill a RecyclerView built from concatenated
 * sections. The query text survives recreation through saved state and is put back into the
 * SearchView when the menu is built. The menu provider is tied to the view lifecycle. The
 * search-collecting job is relaunched on every onCreateMenu, and the previous one is cancelled.
 */
package com.quarovex.saas.ma.ui.products_search

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.common.DimensionUtils
import app.common.hideKeyboard
import app.databinding.FragmentProductsSearchBinding
import app.delegate.viewBinding
import app.errors.hasRecognitionService
import app.errors.isLowEndDevice
import app.items.FocusSection
import app.items.StateSection
import app.productsearch.suggest.ProductsSearchLazyProvider
import app.productsearch.suggest.ProductsSearchLifecycleLambda
import app.productsearch.suggest.ProductsSuggestAdapter
import app.productsearch.suggest.ViewLifecycleCollector
import app.productsearch.suggest.ProductsSearchArgs
import app.productsearch.suggest.SuggestViewModel
import app.ui.SectionDividerDecoration
import com.quarovex.data.valueobject.Product
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_scan.TorlaLioActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * The factory arrives as a constructor argument, so a fragment factory that supplies it must
 * create this fragment instead of the default no-argument path.
 */
class ProductsSearchFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(true), MenuProvider {

    val viewBinding: FragmentProductsSearchBinding by viewBinding(FragmentProductsSearchBinding::bind)

    val viewModel: Lazy<SuggestViewModel> = viewModels { viewModelFactory }
    val navArgs: ProductsSearchArgs by navArgs()

    /**
     * It is written to saved state and read back in onCreate, then used to refill the SearchView.
     */
    var query: String? = null
    override val primaryName: String
        get() = "Поиск продуктов"

    /**
     * The adapters are created on first use in onViewCreated. They belong to the fragment rather
     * than the view, so a recreated view reuses the same instances.
     */
    val productsAdapter = lazy { ProductsSuggestAdapter() }
    val loadingAdapter = lazy { ProductsSearchLazyProvider(this, 1).invoke() as StateSection }

    /**
     * The product and navArgs.position are sent under "request_key_product", and the screen is
     * then popped. The scanner result path also ends here.
     */
    fun returnProduct(product: Product) {
        val position = navArgs.position
        setFragmentResult("request_key_product", bundleOf(
            "result_key_product_position" to position,
            "result_key_product" to product,
        ))
        findNavController().popBackStack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The query is stored before super is called.
        outState.putString(STATE_QUERY, query)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on a first start, because savedInstanceState is null then.
        query = savedInstanceState?.getString(STATE_QUERY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is removed automatically when the view lifecycle is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        // Item animations are turned off on low-end devices.
        if (requireContext().isLowEndDevice) {
            viewBinding.secondRecyclerView.itemAnimator = null
        }

        // Sections are stacked top to bottom: the focus section, the product rows, then the
        // loading/state section.
        viewBinding.secondRecyclerView.adapter = ConcatAdapter(FocusSection(), productsAdapter.value, loadingAdapter.value)

        val dividerDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light_with_inset)
        // The cast assumes the layout gives this list a LinearLayoutManager. Its orientation is
        // passed on so the dividers follow the list direction.
        val orientation = (viewBinding.secondRecyclerView.layoutManager as LinearLayoutManager).orientation
        val dividerDecoration = SectionDividerDecoration(
            dividerDrawable,
            orientation,
            false,
            true)
        // Dividers are drawn only between product rows.
        dividerDecoration.addSection(productsAdapter.value)
        viewBinding.secondRecyclerView.addItemDecoration(dividerDecoration)

        viewLifecycleOwner.lifecycleScope.launch {
            // Product clicks and search results are handled only while the view is at least
            // STARTED; collection restarts on each return to STARTED.
            ViewLifecycleCollector(this@ProductsSearchFragment, Lifecycle.State.STARTED, this@ProductsSearchFragment).collect()
        }
    }

    var searchJob: Job? = null
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_items_search, menu)
        // The speech action is hidden on devices with no recognition service.
        speechMenuItem = menu.findItem(R.id.action_speech).apply { isVisible = requireContext().hasRecognitionService }

        val searchMenuItem = menu.findItem(R.id.action_search)

        (searchMenuItem?.actionView as SearchView).apply {
            setIconifiedByDefault(false)
            isIconified = false

            // Leave room for the other visible menu actions
            val defaultWidth = DimensionUtils.screenWidth(requireContext()) - DimensionUtils.dp(67)
            val btnWidth = DimensionUtils.dp(34)
            // Example in dp: on a 360dp screen, the default width is 360 - 67 = 293. With three
            // visible items it shrinks by (3 - 1) * 34 = 68, leaving 225.
            maxWidth = defaultWidth - (menu.children.filter { it.isVisible }.toList().size - 1) * btnWidth

            if (!this@ProductsSearchFragment.query.isNullOrEmpty()) {
                // A restored query is put back without focus, so the keyboard does not open.
                // Submit is false, so setting it fires no submit.
                clearFocus()
                setQuery(this@ProductsSearchFragment.query, false)
            }
            // The view is kept so speech results can fill it later.
            this@ProductsSearchFragment.searchView = this
        }

        // onCreateMenu can run again when the menu is rebuilt. Cancelling first leaves only one
        // job listening, and it listens to the current SearchView.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            // Each text change (and a submit) goes to the view model, which searches for it.
            ProductsSearchLifecycleLambda(this@ProductsSearchFragment, Lifecycle.State.STARTED, this@ProductsSearchFragment).invoke(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden as the view goes away.
        requireActivity().hideKeyboard()
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The scanner returns the product it found by barcode.
        it.data?.getParcelableExtra<Product>("result_key_product")?.let(::returnProduct)
    }

    var speechMenuItem: MenuItem? = null
    var searchView: SearchView? = null

    /**
     * Returning false for other ids lets other menu providers handle them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_speech -> {
                requestAudioPermission()
                true
            }

            R.id.action_scan -> {
                AnalyticsReporter.reportEvent(
                    AnalyticsEvent("Переход_в_поиск_товаров", bundleOf(
                        "Экран" to "Поиск продуктов",
                        "Тип_перехода" to "Штрих-код"
                    ))
                )
                // The scanner opens with the "forProduct" extra set to true.
                scanLauncher.launch(Intent(requireContext(), TorlaLioActivity::class.java).apply {
                    putExtras(
                        Bundle().apply {
                            putBoolean("forProduct", true)
                        }
                    )
                })
                true
            }

            else -> false
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_products_search

    override fun setListening(isListening: Boolean) {
        // The transition is chosen by listening state. It is set on the speech item and then
        // started.
        val icon = AnimatedVectorDrawableCompat.create(requireContext(), if (isListening) {
            R.drawable.avd_voice_to_record
        } else {
            R.drawable.avd_record_to_voice
        })!!

        speechMenuItem?.setIcon(icon)
        icon.start()
    }

    override fun onSpeechResult(result: String) {
        // Clearing focus hides the keyboard before the recognised text is shown.
        searchView?.clearFocus()
        searchView?.setQuery(result, false)
        // The field is filled without submitting; pushing the text to the pending query lets the
        // view model run the search.
        viewModel.value.pendingFlow.value = result
    }

    companion object {
        /**
         * The key under which the query is stored in the saved-state bundle.
         */
        private const val STATE_QUERY = "STATE_QUERY"
    }
}
