package app.order.stores

import androidx.navigation.fragment.findNavController
import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R

/**
 * Shared body of the fragment's factory provider, state section builder and its
 * retry / back callbacks; [switchId] selects which one runs.
 */
class StoresFragmentLambda(
    private val fragment: StoresForOrderFragment,
    private val switchId: Int
) : () -> Any {
    override fun invoke(): Any {
        when (switchId) {
            0 -> {
                val arguments = fragment.parentFragment?.arguments
                return fragment.abstractFactory.createFactory(fragment, arguments)
            }
            1 -> {
                // Texts and image of the list's state row: no stores, loading, or failed.
                val tailEmbeddedTexts = StateTexts()
                tailEmbeddedTexts.emptyImageRes = R.drawable.empty_stores_for_order
                tailEmbeddedTexts.emptyTitle = fragment.getString(R.string.title_no_stores_for_order)
                tailEmbeddedTexts.emptyMessage = fragment.getString(R.string.text_no_stores_for_order)
                tailEmbeddedTexts.emptyAction = fragment.getString(R.string.button_return_to_cart)
                tailEmbeddedTexts.loadMessage = fragment.getString(R.string.progress_load_stores)
                tailEmbeddedTexts.showProgress = true
                tailEmbeddedTexts.errorAction = fragment.getString(R.string.button_retry)
                val stateSection = StateSection(tailEmbeddedTexts)
                stateSection.onRetryClick = { StoresFragmentLambda(fragment, 3)() }
                stateSection.onActionClick = { StoresFragmentLambda(fragment, 2)() }
                return stateSection
            }
            2 -> {
                // Checks the stores again.
                val refresh = fragment.viewModel.refreshTrigger
                refresh.value = refresh.value + 1
                return Unit
            }
            else -> {
                fragment.findNavController().popBackStack()
                return Unit
            }
        }
    }
}
