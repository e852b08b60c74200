package app.compat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val caseIndex: Int
) : () -> ViewModelStore {
    // Every case index yields the store of the lazily resolved owner.
    override fun invoke(): ViewModelStore {
        // Resolving the owner here defers it until a store is first requested.
        return owner.value.viewModelStore
    }
}
