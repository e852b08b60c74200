/*
 * Routes each state of the what-if load to the fragment's adapters. Loading calls setShown(true,
 * false) on the intro adapter, success calls setShown(false, false) and hands the data to the
 * steps and footer adapters, and an error shows its content through the intro adapter.
 */
package ui.whatif.items

import app.items.StateSection
import app.errors.toErrorContent
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.WhatIf
import com.quarovex.saas.ma.ui.what_if.WhatIfFragment

class WhatIfResultCollector(private val fragment: WhatIfFragment) {

    suspend operator fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                fragment.introAdapter.value.setShown(true, false)
            }
            Resource.Status.SUCCESS -> {
                fragment.introAdapter.value.setShown(false, false)
                fragment.stepsAdapter.value.setItem(resource.data)
                fragment.footerAdapter.value.submitItems((resource.data as WhatIf?)?.sections, null)
            }
            Resource.Status.ERROR -> {
                // An error status whose error is null leaves every adapter unchanged.
                resource.error?.let { error ->
                    fragment.introAdapter.value.showError(
                        error.toErrorContent(fragment.requireContext())
                    )
                }
            }
        }
    }
}
