package app.order

import androidx.navigation.`_access$navGraphViewModels$lambda_1`
import app.lazy.LazyEntry
import app.util3.ValueProvider

// Even kinds yield the entry's view model store, all others its default creation extras.
internal class NavGraphViewModelLazy(private val entryLazy: LazyEntry<Any?>, private val kind: Int) : ValueProvider<Any?> {
    override fun invoke(): Any {
        when (kind) {
            // Only even kinds from 0 to 28 select the view model store. For example, kind 30 or
            // kind 3 falls through to the creation extras.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> return `_access$navGraphViewModels$lambda_1`(entryLazy).viewModelStore
            else -> return `_access$navGraphViewModels$lambda_1`(entryLazy).defaultViewModelCreationExtras
        }

    }
}
