/*
 * Chooses one of three fragment-bound actions by kind. Kind 0 returns the fragment's
 * viewModelFactory, and kind 1 builds the loading/error StateSection. Any other kind raises
 * viewModel.topicFlow by one and returns Unit.
 */
package ui.whatif.items

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment

class WhatIfFragmentLambda(private val fragment: WhatIfFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> with (fragment) { viewModelFactory }
            1 -> with (fragment) {
                StateSection(
                StateTexts().apply {
                    errorAction =   getString(R.string.button_retry_again)
                    loadMessage =   getString(R.string.loading_what_if)
                    showProgress = true
                    fillHeight = true
                    }).apply {
                        // The retry action runs kind 2, so each press raises topicFlow by one, for
                        // example from 3 to 4.
                        onActionClick = { WhatIfFragmentLambda(fragment, 2)() }
                    }
            }
            else -> with (fragment) {
                with(viewModel.topicFlow) {
                    value = value + 1
                }
            }
        }
}
