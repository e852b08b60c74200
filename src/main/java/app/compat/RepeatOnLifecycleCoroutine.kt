/*
 * Wires the compatibility screen to its view model for as long as the view lifecycle stays at or
 * above a given state. Clicks on the add, card and remove controls either navigate to the product
 * chooser for slot 1 or 2 or clear that slot's selection in the view model. Collectors on the two
 * selections and on the comparison resource then redraw the cards, the progress indicator and the
 * warning.
 */
package app.compat

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.common.throttleFirstClicks
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource.Status
import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.directions.ChooseProductDirections
import com.quarovex.saas.ma.ui.compatibility.CompatibilityFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * While the view lifecycle of this fragment is at least [state], binds the product buttons and cards
 * of [fragment] to navigation and to its view model, and shows the chosen products and the
 * compatibility result.
 */
suspend fun CompatibilityFragment.repeatOnLifecycleCoroutine(state: Lifecycle.State, fragment: CompatibilityFragment) {
    // Every collector is launched in this block's scope, so all are cancelled when the lifecycle
    // drops below state and relaunched when it rises again; the call suspends until the lifecycle
    // is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(state) {
        // Both the add button and the filled card open the chooser for slot 1, so tapping a shown
        // product replaces it.
        merge(
            fragment.viewBinding.addFirstProduct.throttleFirstClicks(),
            fragment.viewBinding.firstProductCard.throttleFirstClicks()
        ).onEach {
            fragment.findNavController().navigate(ChooseProductDirections(1))
        }.launchIn(this)

        merge(
            fragment.viewBinding.addSecondProduct.throttleFirstClicks(),
            fragment.viewBinding.secondProductCard.throttleFirstClicks()
        ).onEach {
            fragment.findNavController().navigate(ChooseProductDirections(2))
        }.launchIn(this)

        // Setting null flows back through the firstSelected collector below, which hides the card
        // and blanks its name.
        fragment.viewBinding.removeFirstProduct.throttleFirstClicks().onEach {
            fragment.viewModel.firstSelected.value = null
        }.launchIn(this)
        fragment.viewBinding.removeSecondProduct.throttleFirstClicks().onEach {
            fragment.viewModel.secondSelected.value = null
        }.launchIn(this)

        fragment.viewModel.firstSelected.onEach {
            fragment.viewBinding.firstProductCard.isVisible = it != null
            fragment.viewBinding.firstProductName.text = it?.name
        }.launchIn(this)

        fragment.viewModel.secondSelected.onEach {
            fragment.viewBinding.secondProductCard.isVisible = it != null
            fragment.viewBinding.secondProductName.text = it?.name
        }.launchIn(this)

        fragment.viewModel.comparison.onEach { compatibilityResource ->
            when (compatibilityResource.status) {
                Status.LOADING -> {
                    fragment.viewBinding.progress.isVisible = true
                }
                Status.SUCCESS -> {
                    // The nullable cast lets a SUCCESS without data hide the warning card instead
                    // of failing.
                    val warning = compatibilityResource.data as Warning?
                    warning?.let {
                        fragment.viewBinding.warningCard.setCardBackgroundColor(it.getColorInt(fragment.requireContext()))
                    }
                    fragment.viewBinding.warningCard.isVisible = warning != null
                    fragment.viewBinding.warningTitle.text = warning?.title
                    fragment.viewBinding.warningText.text = warning?.text
                    fragment.viewBinding.progress.isVisible = false

                }
                Status.ERROR -> {
                    fragment.viewBinding.progress.isVisible = false
                    // Progress is hidden even when error is null, in which case no dialog is
                    // shown.
                    compatibilityResource.error?.let { it.showErrorDialog(fragment.requireContext()) }
                }
            }
        }.launchIn(this)
    }
}
