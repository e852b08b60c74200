package com.quarovex.saas.ma.ui.addresses_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.addresses.AddressesAdapter
import app.addresses.AddressesLambda
import app.addresses.AddressesViewModel
import app.addresses.EmptyAddressesAdapter
import app.addresses.RepeatOnLifecycleCoroutine
import app.delegate.viewBinding
import app.items.StateSection
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.FragmentAddressesBinding
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

/**
 * The client's saved addresses, home and work first; a row opens the address to change it, and the
 * add row opens an empty one.
 */
class AddressesFragment(val viewModelFactory: ViewModelProvider.Factory) : SpeechSearchFragment(false) {

    internal val viewModel by viewModels<AddressesViewModel> { viewModelFactory }

    val viewBinding by viewBinding(FragmentAddressesBinding::bind)

    val listAdapter by lazy { AddressesAdapter() }

    val headerAdapter by lazy { AddressesLambda(this, 1).invoke() as StateSection }

    val footerAdapter by lazy { AddressesLambda(this, 2).invoke() as EmptyAddressesAdapter }

    override val primaryName: String get() = "Мои адреса"

    /** Whether the list was shown before: coming back from an address, it is loaded again. */
    private var shown = false

    override val layoutId: Int get() = R.layout.fragment_addresses

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.list.adapter = ConcatAdapter(headerAdapter, listAdapter, footerAdapter)
        if (shown) viewModel.reloadTrigger.value++
        shown = true
        viewLifecycleOwner.lifecycleScope.launch {
            RepeatOnLifecycleCoroutine(this@AddressesFragment, Lifecycle.State.STARTED, this@AddressesFragment).run()
        }
    }
}
