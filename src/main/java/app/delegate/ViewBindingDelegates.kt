/*
 * Factory for fragment binding delegates, used with property delegation.
 */
package app.delegate

import androidx.viewbinding.ViewBinding

object ViewBindingDelegates {

    fun viewBinding(
        viewBinder: (host: Any) -> ViewBinding
    ): FragmentViewBindingDelegate = FragmentViewBindingDelegate(viewBinder)
}
