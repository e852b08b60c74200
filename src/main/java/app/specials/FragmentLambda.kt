/*
 * Runs one fragment action picked by an integer code: 0 and 1 return view model factories, 2
 * builds the loading and error state section, 3 retries paging, and any other code opens the
 * empty-state button link. The section's two callbacks build new instances with codes 3 and 4, so
 * its buttons reuse this dispatch.
 */
package app.specials

import androidx.navigation.fragment.findNavController
import app.items.StateSection
import app.items.StateTexts
import app.errors.navigateWithDefaultSource
import com.quarovex.data.api.base.Meta
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.specials.SpecialsFragment

class FragmentLambda(
    private val fragment: SpecialsFragment,
    private val action: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> fragment.viewModelFactory
            1 -> fragment.globalViewModelFactory
            2 -> StateSection(
                StateTexts().apply {
                    fillHeight = true
                    showProgress = true
                    loadMessage = fragment.getString(R.string.progress_load_specials)
                    errorAction = fragment.getString(R.string.button_retry)
                }
            ).apply {
                onActionClick = { FragmentLambda(fragment, 3).invoke() }
                onRetryClick = { FragmentLambda(fragment, 4).invoke() }
            }
            3 -> fragment.pagingAdapter.retry()
            else -> {
                (fragment.viewModel.highlights.value as Meta?)?.itemsMeta?.emptyInfo?.button?.link?.let { link ->
                    link.navigateWithDefaultSource(fragment.findNavController())
                }
                // This branch still returns Unit when highlights are null or hold no link, and
                // then nothing is opened.
                Unit
            }
        }
    }
}
