/*
 * A bottom-sheet fragment that shows one list of three stacked adapters: the addresses, an add-new
 * row and the radius row. The radius row is seeded from the radius navigation argument. The view
 * model is built lazily from the assisted factory with the fragment's arguments. The collectors
 * are launched on the view lifecycle at STARTED. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.quarovex.saas.ma.ui.addresses_choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import app.addresses.choose.AddNewAddressAdapter
import app.addresses.choose.AddressesDialogArgs
import app.addresses.choose.AddressesSection
import app.addresses.choose.AddressesViewModel
import app.addresses.choose.RadiusAdapter
import app.addresses.choose.startLifecycleCollectors
import app.di2.AssistedFactoryProvider
import com.quarovex.saas.ma.databinding.DialogAddressesBinding
import kotlinx.coroutines.launch
import voicesearch.BaseBottomSheetFragment

/**
 * Chooses the address to look for pharmacies near: a saved address, the point on the map or a new
 * one; the choice goes back to the caller as a fragment result.
 */
class AddressesDialog(private val assistedFactory: AssistedFactoryProvider) : BaseBottomSheetFragment() {

    private var _binding: DialogAddressesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: DialogAddressesBinding get() = _binding!!

    val args by navArgs<AddressesDialogArgs>()

    /**
     * viewModel is the Lazy itself, not a delegate, so users read viewModel.value; the first read
     * builds it.
     */
    val viewModel = lazy {
        ViewModelProvider(this, assistedFactory.createFactory(this, arguments))[AddressesViewModel::class.java]
    }

    val addressAdapter by lazy { AddressesSection() }

    val selectionAdapter by lazy { RadiusAdapter() }

    val footerAdapter = lazy { AddNewAddressAdapter() }

    override fun getTitle(): String = "Выбор адреса"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddressesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // footerAdapter is also a plain Lazy, hence .value. The order here is the order on screen.
        binding.list.adapter = ConcatAdapter(addressAdapter, footerAdapter.value, selectionAdapter)
        selectionAdapter.setItem(args.radius)
        viewLifecycleOwner.lifecycleScope.launch { startLifecycleCollectors(Lifecycle.State.STARTED, this@AddressesDialog) }
    }

    /** Brings the address checked in the new list into view. */
    fun onAddressesSubmitted() {
        // Finds the first entry whose value is true, and keyAt gives its position; -1 means
        // nothing is checked. The addresses adapter comes first in the ConcatAdapter, so its
        // positions are also list positions.
        val checked = addressAdapter.checkedItems.indexOfValue(true)
        if (checked >= 0) binding.list.scrollToPosition(addressAdapter.checkedItems.keyAt(checked))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be collected while the fragment object
        // lives on.
        _binding = null
    }
}
