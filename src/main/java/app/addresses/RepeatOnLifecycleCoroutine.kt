/*
 * Ties the addresses screen's views to its view model while the view lifecycle is at least
 * lifecycleState. Each time that state is reached, three collectors start: add-row taps, list-item
 * taps and the addresses state. They are cancelled when the lifecycle drops below that state, so
 * clicks and renders never reach a stopped view. The lifecycle comes from fragment, and views and
 * adapters come from viewFragment.
 */
package app.addresses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.common.clicks
import com.quarovex.data.valueobject.Address
import app.errors.toErrorContent
import com.quarovex.data.valueobject.HomeEmptyAddress
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.WorkEmptyAddress
import com.quarovex.saas.ma.ui.addresses_list.AddressesFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class RepeatOnLifecycleCoroutine(private val fragment: AddressesFragment, private val lifecycleState: Lifecycle.State, private val viewFragment: AddressesFragment) {
        suspend fun run() {
            fragment.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
                merge(
                    viewFragment.viewBinding.addLayout.clicks(),
                ).onEach {
                    // A tap on the add row always opens the add screen with both flags false and no
                    // address.
                    viewFragment.findNavController().navigate(
                        AddressesFragmentDirections.actionToAddEditAddress(
                            isHome = false,
                            isWork = false,
                            address = null
                        )
                    )
                }.launchIn(this)
                // An item without coordinates is sent as a null address, so the screen opens with
                // only its home/work flag.
                viewFragment.listAdapter.clickEvents.onEach { item ->
                    viewFragment.findNavController().navigate(
                        AddressesFragmentDirections.actionToAddEditAddress(
                            isHome = item.isHome,
                            isWork = item.isWork,
                            address = if (item.hasCoordinates) item else null
                        )
                    )
                }.launchIn(this)
                // Render
                viewFragment.viewModel.addressesState.onEach { state ->
                    when (state.status) {
                        // Only the header changes while loading; the list keeps its previous
                        // items.
                        Resource.Status.LOADING -> {
                            viewFragment.headerAdapter.showLoading()
                        }
                        Resource.Status.SUCCESS -> {
                            viewFragment.headerAdapter.hide()
                            // A SUCCESS without data leaves the list and footer unchanged.
                            state.data?.let { list ->
                                val newData = list.toMutableList()
                                val firstRun = newData.isEmpty()
                                // The footer shows only when the server list is empty; that list
                                // still gets both placeholder rows below.
                                viewFragment.footerAdapter.setShown(firstRun, false)
                                val data = newData.sortedWith(
                                    // Home first, then work, then the rest in the server's order.
                                    compareByDescending<Address> { it.isHome }.thenByDescending { it.isWork }
                                ).toMutableList().apply {
                                    // A home placeholder (id -4) is added at index 0 when no home
                                    // entry exists. For example, [work A, B] becomes [home
                                    // placeholder, A, B].
                                    if (none { it.isHome }) add(0, HomeEmptyAddress(-4L,
                                        "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0430\u0434\u0440\u0435\u0441 \u0434\u043e\u043c\u0430",
                                        "", 0.0, 0.0, true, false, null))
                                    // Index 1 is always in range here, since the list holds at
                                    // least the home entry. An empty server list ends as [home
                                    // placeholder, work placeholder].
                                    if (none { it.isWork }) add(1, WorkEmptyAddress(-3L,
                                        "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0430\u0434\u0440\u0435\u0441 \u0440\u0430\u0431\u043e\u0442\u044b",
                                        "", 0.0, 0.0, false, true, null))
                                }
                                // update UI
                                viewFragment.listAdapter.submitItems(data, null)
                            }
                        }
                        // An ERROR with a null error shows nothing, and the header keeps its last
                        // state.
                        Resource.Status.ERROR -> {
                            state.error?.let { error ->
                                val errorContent = error.toErrorContent(viewFragment.requireContext())
                                viewFragment.headerAdapter.showError(errorContent)
                            }
                        }
                    }
                }.launchIn(this)
            }
        }
    }
