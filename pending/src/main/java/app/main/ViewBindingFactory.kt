/*
 * Builds a view binding for a fragment passed in untyped: index 0 binds FragmentEmailEditBinding
 * and any other index binds ProfileEditBinding. Both branches read requireView(), so the
 * fragment's view must already exist.
 */
package app.main

import androidx.fragment.app.Fragment
import app.databinding.FragmentEmailEditBinding
import app.databinding.ProfileEditBinding

class ViewBindingFactory(private val index: Int) : (Any?) -> Any {
    override fun invoke(fragment: Any?): Any {
        return when (index) {
            0 -> fragment.run {
                // A null or non-Fragment argument makes this cast throw.
                this as Fragment
                FragmentEmailEditBinding.bind(requireView())
            }
            else -> fragment.run {
                this as Fragment
                ProfileEditBinding.bind(requireView())
            }
        }
    }
}
