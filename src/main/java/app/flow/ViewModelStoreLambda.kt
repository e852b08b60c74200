/*
 * Returns the ViewModelStore of a lazily supplied owner, forcing the Lazy on the first call.
 */
package app.flow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(@JvmField val owner: Lazy<ViewModelStoreOwner>, @JvmField val caseId: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
