/*
 * Returns the view-model factory, a configured StateSection, or Unit after a side effect, all
 * typed as Any, so callers must cast the result. The state section wires its buttons back to new
 * instances of this class.
 */
package app.order.stores

import androidx.navigation.fragment.findNavController
import app.items.StateSection
import app.items.StateTexts
import app.nav.CommonUtils
import com.quarovex.saas.directions.R

/**
 * Shared body of the fragment's factory provider, state section builder and its
 * retry / back callbacks; [switchId] selects which one runs.
 */
class StoresFragmentLambda(
    private val fragment: StoresForOrderFragment,
    private val switchId: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (switchId) {
            0 -> {
                // The parent fragment's arguments feed the factory; with no parent, the factory
                // receives null.
                val arguments = fragment.parentFragment?.arguments
                return fragment.abstractFactory.createFactory(fragment, arguments)
            }
            1 -> {
                // Texts and image of the list's state row: no stores, loading, or failed.
                val tailEmbeddedTexts = StateTexts()
                tailEmbeddedTexts.emptyImageRes = R.drawable.empty_stores_for_order
                tailEmbeddedTexts.emptyTitle = fragment.getString(R.string.title_no_stores_for_order)
                tailEmbeddedTexts.emptyMessage = fragment.getString(R.string.text_no_stores_for_order)
                tailEmbeddedTexts.setEmptyAction(fragment.getString(R.string.button_return_to_cart))
                tailEmbeddedTexts.loadMessage = fragment.getString(R.string.progress_load_stores)
                tailEmbeddedTexts.showProgress = true
                tailEmbeddedTexts.setErrorAction(fragment.getString(R.string.button_retry))
                val stateSection = StateSection(tailEmbeddedTexts)
                // Retry runs the else branch, which pops the back stack, while the empty-state
                // action runs branch 2 on the refresh trigger.
                stateSection.onRetryClick = { StoresFragmentLambda(fragment, 3)() }
                stateSection.onActionClick = { StoresFragmentLambda(fragment, 2)() }
                return stateSection
            }
            2 -> {
                val selectedIndex = fragment.viewModel.refreshTrigger
                // The trigger's current value, cast to Number, is passed with 1 to addToFlow; a
                // null value makes the cast throw.
                CommonUtils.addToFlow(
                    selectedIndex.value as Number,
                    1,
                    selectedIndex
                )
                return Unit
            }
            else -> {
                fragment.findNavController().popBackStack()
                return Unit
            }
        }
    }
}
