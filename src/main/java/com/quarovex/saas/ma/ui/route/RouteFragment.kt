/*
 * Route editor with two address slots, A and B. One RecyclerView concatenates a header, the
 * two-slot DestinationsSection, a footer title and an AddressesSection. An address picked on the
 * map comes back as a fragment result and goes into the checked slot through replaceAddress. The
 * save menu action requires both slots to be filled, then returns both addresses under
 * "request_key_route" and pops back. RouteFlowCollector runs while the view is at least STARTED.
 */
package com.quarovex.saas.ma.ui.route

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.AddressViewModel
import app.address.AddressesSection
import app.address.DestinationsSection
import app.address.NotificationsViewModel
import app.address.RouteFlowCollector
import app.checkout.SelectionSyncAction
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import app.errors.isLowEndDevice
import app.items.DiffItem
import app.items.TextHeaderSection
import app.ui.SectionDividerDecoration
import voicesearch.SpeechSearchFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.NearMeAddress
import com.quarovex.saas.directions.R
import databinding.FragmentRouteBinding
import kotlinx.coroutines.launch

class RouteFragment(val abstractFactory: AssistedFactoryProvider
) : SpeechSearchFragment(false), MenuProvider {

    override val primaryName: String?
        get() = "Маршрут"

    override val layoutId: Int
        get() = R.layout.fragment_route

    /**
     * The factory is built from this fragment and its arguments, so the view model is created with
     * the navigation arguments.
     */
    val viewModel: AddressViewModel by viewModels { abstractFactory.createFactory(this, arguments) }

    private val args: NotificationsViewModel by navArgs()

    val headerAdapter by lazy { TextHeaderSection("Откуда и куда") }
    /** Two empty slots, A checked (the first commit's ProvidersFactory kind 3, taken in place). */
    val addressesAdapter by lazy {
        // Lazy, so the section and its initial two-null item list are built once per fragment
        // instance and keep their contents across view recreation. The cast lets nulls stand for
        // empty slots in a List<DiffItem>.
        DestinationsSection().apply { listOf(null, null).let { submitItems(it as List<DiffItem>, SelectionSyncAction(it, listOf(null), this, 2)) } }
    }
    val footerAdapter by lazy { TextHeaderSection(getString(R.string.title_save_address)) }
    val buttonAdapter by lazy { AddressesSection() }

    val viewBinding: FragmentRouteBinding by viewBinding(FragmentRouteBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        if (requireContext().isLowEndDevice) {
            viewBinding.addressesRecyclerView.itemAnimator = null
        }

        // Adapter order sets the on-screen order: header, slots, footer title, button section.
        viewBinding.addressesRecyclerView.adapter = ConcatAdapter(headerAdapter, addressesAdapter, footerAdapter, buttonAdapter)
        val divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_light_with_inset)
        viewBinding.addressesRecyclerView.addItemDecoration(
            SectionDividerDecoration(
                divider = divider,
                orientation = (viewBinding.addressesRecyclerView.layoutManager as LinearLayoutManager).orientation,
                drawHeaders = false,
                drawLastItem = true
            ).apply {
                // Only these two sections get dividers. Headers are skipped, and drawLastItem also
                // draws a divider after the last item.
                addSection(addressesAdapter)
                addSection(buttonAdapter)
            })
        viewBinding.addressesRecyclerView.itemAnimator = null

        addressesAdapter.onAddressClick = { }

        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the collector each time the view reaches STARTED and
            // cancels it when the view drops below.
            viewLifecycleOwner.repeatOnLifecycle(state) {
                RouteFlowCollector(this@RouteFragment).collect(this)
            }
        }

        // A value under the result key that is missing or not an Address is dropped by the safe
        // cast, and the slots stay unchanged.
        setFragmentResultListener("REQUEST_KEY_SELECT_ON_MAP_ADDRESS") { _, result ->
            val address = result.get("RESULT_KEY_SELECT_ON_MAP_ADDRESS") as? Address
            if (address != null) {
                replaceAddress(address)
            }
        }

    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_select_on_map, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_save -> {
                saveRoute()
                true
            }
            else -> false
        }
    }

    // Puts the address at the selected position; a "near me" address already at the other position is cleared
    fun replaceAddress(address: Address) {
        // Example: slot B (1) is checked, A holds a NearMeAddress and a NearMeAddress arrives. The
        // list becomes [null, near me], so both slots are never "near me" at once. Any position
        // other than 0 or 1 changes nothing.
        when (addressesAdapter.getSingleCheckedPosition()) {
            0 -> {
                val newAddresses = if (address is NearMeAddress && addressesAdapter.addressAt(1) is NearMeAddress) {
                    listOf(address, null)
                } else {
                    listOf(address, addressesAdapter.addressAt(1) as Address?)
                }
                addressesAdapter.submitItems(newAddresses as List<DiffItem>) { }
            }
            1 -> {
                val newAddresses = if (address is NearMeAddress && addressesAdapter.addressAt(0) is NearMeAddress) {
                    listOf(null, address)
                } else {
                    listOf(addressesAdapter.addressAt(0) as Address?, address)
                }
                addressesAdapter.submitItems(newAddresses as List<DiffItem>) { }
            }
            else -> {}
        }
    }

    fun saveRoute() {
        var ok = true
        // A null item is an empty slot, and the first one found is enough to refuse saving.
        for (item in addressesAdapter.differ.currentList) {
            if (item == null) {
                ok = false
                break
            }
        }
        if (!ok) {
            MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                .setMessage(R.string.message_choose_destination)
                .setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        } else {
            // Slot A is position 0 and slot B is position 1; both are non-null here because of the
            // check above.
            val bundle = bundleOf(
                "RESULT_KEY_DESTINATION_A" to addressesAdapter.addressAt(0),
                "RESULT_KEY_DESTINATION_B" to addressesAdapter.addressAt(1)
            )
            // The result is set before popping, so the previous screen receives it when it becomes
            // active again.
            setFragmentResult("request_key_route", bundle)
            findNavController().popBackStack()
        }
    }

}
