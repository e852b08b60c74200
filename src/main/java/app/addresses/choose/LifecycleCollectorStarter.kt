/*
 * Wires the address dialog's clicks and view-model state to navigation and fragment results while
 * the view lifecycle is at least minState. Clicks on route or near-point rows open the radius or
 * map screens, and plain address clicks toggle a check. Apply, reset, or a click in store mode
 * publishes an address and radius under request_key_address and then pops the dialog. Each new
 * address list from the view model refills the adapter and re-checks the address passed in the
 * arguments. repeatOnLifecycle cancels all these collectors when the state drops below minState
 * and starts them again on return.
 */
package app.addresses.choose

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.common.clicks
import com.quarovex.data.valueobject.NearPointAddress
import com.quarovex.data.valueobject.NearRoute
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.addresses_choose.AddressesDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun AddressesDialog.startLifecycleCollectors(minState: Lifecycle.State, flowDialog: AddressesDialog) {
    flowDialog.apply {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so this function does
        // not return before then, and every launchIn below runs in this block's scope.
        this@startLifecycleCollectors.viewLifecycleOwner.repeatOnLifecycle(minState) {
            flowDialog.addressAdapter.addressClicks
                .onEach {address ->
                    when (address) {
                        is NearRoute -> {
                            // A missing radius is passed on as -1, the same value that reset
                            // sends.
                            val radius = selectionAdapter.radiusState.value ?: -1
                            flowDialog.findNavController().navigate(ActionToRadius(radius))
                        }
                        is NearPointAddress -> {
                            val radius = selectionAdapter.radiusState.value ?: -1
                            flowDialog.findNavController()
                                .navigate(
                                    ActionToSelectOnMap(
                                        radius,
                                        address.toLocation(),
                                        R.string.label_addresses_show_on_map,
                                        R.drawable.ic_placemark
                                    )
                                )
                        }
                        else -> {
                            // Toggles the clicked row: its position in currentItems is looked up,
                            // and its checked flag, taken as false when absent, is inverted.
                            addressAdapter.setChecked(
                                addressAdapter.currentItems.indexOf(address),
                                !addressAdapter.checkedItems.get(addressAdapter.currentItems.indexOf(address), false)
                            )
                            // In store mode a single click both selects and confirms, publishing
                            // the result as apply does, and here the radius stays nullable rather
                            // than becoming -1.
                            if (args.forStores) {
                                val selectedAddress = addressAdapter.getSingleCheckedItem()
                                val radius = selectionAdapter.radiusState.value
                                setFragmentResult(
                                    "request_key_address",
                                    bundleOf("result_key_address" to selectedAddress, "result_key_radius" to radius)
                                )
                                flowDialog.findNavController().popBackStack()
                            }
                        }
                    }
                }
                .launchIn(this)

            // The footer opens the add-address screen with the current radius, or -1 when none is
            // set.
            flowDialog.footerAdapter.value.clicks
                .onEach {
                    val radius = selectionAdapter.radiusState.value ?: -1
                    flowDialog.findNavController().navigate(ActionToAddAddress(radius))
                }
                .launchIn(this)

            binding.apply.clicks()
                .onEach {
                    val selectedAddress = addressAdapter.getSingleCheckedItem()
                    val radius = selectionAdapter.radiusState.value
                    setFragmentResult(
                        "request_key_address",
                        bundleOf("result_key_address" to selectedAddress, "result_key_radius" to radius)
                    )
                    flowDialog.findNavController().popBackStack()
                }
                .launchIn(this)

            // Reset publishes a null address with radius -1 in place of the current selection.
            binding.reset.clicks()
                .onEach {
                    setFragmentResult(
                        "request_key_address",
                        bundleOf(
                            "result_key_address" to null,
                            "result_key_radius" to -1
                        )
                    )
                    flowDialog.findNavController().popBackStack()
                }
                .launchIn(this)

            flowDialog.viewModel.value.apply {
                uiState
                    .onEach {
                        // A null data value or an empty list leaves the current items and checks
                        // unchanged.
                        it.data?.let { addresses ->

                            if (addresses.isNotEmpty()) {
                                // Only the address from the arguments is re-checked. With the list
                                // [A, B] and args.address equal to B, all checks are cleared and
                                // then index 1 is set.
                                val selectedAddresses = if (args.address != null) listOf(args.address!!) else emptyList()
                                addressAdapter.setAllChecked(false)
                                addressAdapter.submitItems(addresses) {
                                    // Once the list is shown, the address from the arguments is checked
                                    selectedAddresses.forEach { selected ->
                                        addressAdapter.setChecked(addresses.indexOf(selected), true)
                                    }
                                    onAddressesSubmitted()
                                }
                            }
                        }
                    }
                    .launchIn(this@repeatOnLifecycle)
            }
        }
    }
}
