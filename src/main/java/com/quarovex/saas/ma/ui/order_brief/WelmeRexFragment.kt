/*
 * Shows an order's brief as one list of order details and warnings, with a share action that
 * downloads the brief. The share item is visible only when the view model's current details carry
 * a non-empty url. It is set when the menu is created and refreshed by a collector while the view
 * is started. Sharing runs BriefDownloadCoroutine in the view's scope. Below Android Q it first
 * asks for WRITE_EXTERNAL_STORAGE and runs only if granted. fetchData supplies the order id from
 * the navigation arguments.
 */
package com.quarovex.saas.ma.ui.order_brief

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import cart.items.WarningsAdapter
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.databinding.FragmentOrderBriefBinding
import app.delegate.viewBinding
import app.errors.isLowEndDevice
import app.items.FocusSection
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.welmerex.BriefAdapterDelegate
import app.welmerex.repeatOnLifecycleCoroutine
import app.welmerex.BriefDownloadCoroutine
import app.welmerex.WelmeRexFragmentArgs
import app.welmerex.WelmeRexViewModel
import app.ui.SectionDividerDecoration
import com.quarovex.data.valueobject.WelmeRex
import voicesearch.SpeechSearchFragment

class WelmeRexFragment @Inject constructor(
    val viewModelFactory: ViewModelProvider.Factory,
) : SpeechSearchFragment(false), MenuProvider {

    /**
     * Fragment-scoped view model from the injected factory; binding and viewModel below expose the
     * same objects under other names.
     */
    private val viewModelProvider: WelmeRexViewModel by viewModels { viewModelFactory }

    override val primaryName = "Краткая сводка по заказу"

    override val layoutId: Int
        get() = AppResources.layout.fragment_order_brief

    private val viewBinding: FragmentOrderBriefBinding by viewBinding(FragmentOrderBriefBinding::bind)
    val binding get() = viewBinding
    internal val viewModel get() = viewModelProvider

    val navArgs: WelmeRexFragmentArgs by navArgs()

    /**
     * Lazy holders, not delegates, so every use reads .value; the adapter is created on first read
     * and kept for the fragment's lifetime.
     */
    val orderAdapter = lazy { BriefAdapterDelegate() }

    val attachmentsAdapter = lazy { WarningsAdapter() }

    /**
     * Null until onCreateMenu runs, which is why the details collector uses a safe call.
     */
    var shareMenuItem: MenuItem? = null

    /**
     * Gives the base class a nested map under one key holding the order id taken from the
     * navigation arguments.
     */
    override suspend fun fetchData(): Map<String, Any> =
        mapOf("Заказ" to mapOf("Id" to navArgs.orderId))

    /**
     * On denial the user gets a toast and nothing is downloaded; on grant the download runs in the
     * view's scope, so leaving the view cancels it.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                Toast.makeText(context, "Нет разрешения на скачивание файла", Toast.LENGTH_LONG).show()
            } else {
                viewLifecycleOwner.lifecycleScope.launch {
                    BriefDownloadCoroutine(this@WelmeRexFragment)()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        // Item animations are turned off on low-end devices.
        if (requireContext().isLowEndDevice) {
            viewBinding.recyclerView.itemAnimator = null
        }
        // Rows appear in this order: the focus section, then order details, then warnings.
        viewBinding.recyclerView.adapter = ConcatAdapter(FocusSection(), orderAdapter.value, attachmentsAdapter.value)
        viewBinding.recyclerView.addItemDecoration(SectionDividerDecoration(
            ContextCompat.getDrawable(requireActivity(), AppResources.drawable.divider_light),
            1, false, false).apply {
            // Dividers are drawn only for the section added here, the order details.
            addSection(orderAdapter.value)
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelProvider.details.collect { resource ->
                    shareMenuItem?.isVisible = !(resource.data as WelmeRex?)?.url.isNullOrEmpty()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in its own coroutine so it does not wait behind the details collector, which
            // never completes.
            repeatOnLifecycleCoroutine(this@WelmeRexFragment, Lifecycle.State.STARTED, this@WelmeRexFragment)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(AppResources.menu.menu_order_brief, menu)
        shareMenuItem = menu.findItem(AppResources.id.action_share)?.apply {
            // Read from the current details value, since the menu may be created after details
            // already arrived and the collector only reacts to later emissions.
            isVisible = !(viewModelProvider.details.value.data as WelmeRex?)?.url.isNullOrEmpty()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            AppResources.id.action_share -> {
                // Below Q (API 29), for example on API 28, the permission is asked first and the
                // download runs in its callback; from Q on the download starts at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    viewLifecycleOwner.lifecycleScope.launch {
                        BriefDownloadCoroutine(this@WelmeRexFragment)()
                    }
                }
                true
            }
            else -> false
        }
    }
}
