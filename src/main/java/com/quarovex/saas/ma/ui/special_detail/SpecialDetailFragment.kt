/*
 * Shows a detail screen made of several stacked list sections, with a toolbar share action and an
 * analytics payload supplied through fetchData. The constructor factory creates detailViewModel,
 * and the lateinit globalViewModelFactory creates cartViewModel. Sharing depends on shareContent:
 * while it is null, the share item stays hidden and shareSpecial shares nothing. fetchData
 * suspends until the detail view model publishes a non-null state, then reports the source and the
 * special's id and name.
 */
package com.quarovex.saas.ma.ui.special_detail

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.cart.CartViewModel
import app.di2.GlobalViewModelFactory
import app.databinding.SpecialDetailFragmentBinding
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.errors.shareText
import app.inject.factories.ContentAdapter
import app.inject.factories.HeadSectionAdapter
import app.inject.factories.LifecycleCollector
import app.inject.factories.SpecialDetailFragmentArgs
import app.inject.factories.SpecialDetailLambda
import app.inject.factories.SpecialShareReporter
import app.inject.factories.SpecialPodcastAdapter
import app.inject.factories.SpecialsViewModel
import app.items.FocusSection
import app.items.StateSection
import app.items.TextHeaderSection
import com.quarovex.data.valueobject.SpecialDetailed
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * The factory arrives through the constructor, so recreating this fragment requires a
 * FragmentFactory that can supply it.
 */
class SpecialDetailFragment(val viewModelFactory: ViewModelProvider.Factory) :
    SpeechSearchFragment(false), MenuProvider {

    val args by navArgs<SpecialDetailFragmentArgs>()
    val viewBinding: SpecialDetailFragmentBinding by viewBinding(SpecialDetailFragmentBinding::bind)

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.special_detail_fragment

    override val primaryName: String get() = "Детальная мегасовета"
    val detailViewModel by viewModels<SpecialsViewModel> { viewModelFactory }
    val cartViewModel by viewModels<CartViewModel> { globalViewModelFactory }

    /**
     * Must be assigned before cartViewModel is first read; otherwise that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globalViewModelFactory: GlobalViewModelFactory

    /**
     * Stable ids are set inside the lazy initializer, which runs before the adapter is attached.
     * RecyclerView rejects changing this flag once observers are registered.
     */
    val headerAdapter: StateSection by lazy { (SpecialDetailLambda(this, 2).invoke() as StateSection).apply { setHasStableIds(true) } }
    val contentAdapter: HeadSectionAdapter by lazy { HeadSectionAdapter() }
    val footerAdapter: TextHeaderSection by lazy { SpecialDetailLambda(this, 3).invoke() as TextHeaderSection }
    val relatedAdapter: ContentAdapter by lazy { ContentAdapter() }

    val menuAdapter: SpecialPodcastAdapter by lazy { SpecialPodcastAdapter() }

    /**
     * Kept so the share item's visibility can be changed after the menu is created.
     */
    var shareMenuItem: MenuItem? = null
    var shareContent: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle owner, so the menu entries are removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        if (requireContext().isLowEndDevice) {
            viewBinding.secondList.itemAnimator = null
        }

        viewBinding.secondList.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            FocusSection(),
            headerAdapter,
            contentAdapter,
            menuAdapter,
            footerAdapter,

            relatedAdapter
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope and is cancelled when the view is destroyed.
            LifecycleCollector(this@SpecialDetailFragment, Lifecycle.State.STARTED, this@SpecialDetailFragment).invoke()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_special_detail, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        // The share action stays hidden until share content arrives.
        shareMenuItem?.isVisible = shareContent != null
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Every item is reported as handled, because true is returned whether or not it was the
        // share action.
        if (menuItem.itemId == R.id.action_share) {
            shareSpecial("Шэринг в заголовке")
        }
        return true
    }

    fun shareSpecial(type: String) {
        // The report runs asynchronously, while the share sheet below opens immediately. The
        // report is launched even when shareContent is null and nothing is shared.
        viewLifecycleOwner.lifecycleScope.launch {
            SpecialShareReporter(this@SpecialDetailFragment, type).invoke(this)
        }
        shareContent?.let { requireActivity().shareText(it, getString(R.string.share_special)) }
    }

    override suspend fun fetchData(): Map<String, Any?> {
        val from = args.source
        // first suspends until uiState emits a non-null value. That value's data is cast to
        // SpecialDetailed?; null data makes specialValues null. For example, a special with id 5
        // gives {"Id"=5, "Заголовок"=name}.
        val specialValues =
            (detailViewModel.uiState.first { it != null }?.data as SpecialDetailed?)?.let { specialDetailed ->
                mapOf("Id" to specialDetailed.id, "Заголовок" to specialDetailed.name)
            }
        // Always holds both keys; the second value is null when the state carried no data.
        return mapOf(
            "Объект первого перехода на экран" to from,
            "Мегасовет" to specialValues
        )
    }

}
