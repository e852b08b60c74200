/*
 * Fragment-specific binding delegate whose manager and observer fields are shared with
 * FragmentLifecycleObserver, which clears them along with the cached binding.
 */
package app.delegate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate(
    viewBinder: (host: Any) -> ViewBinding
) : ViewBindingDelegate<ViewBinding>(viewBinder) {

    var fragmentManager: FragmentManager? = null
    var observer: FragmentLifecycleObserver? = null

    override fun getBinding(thisRef: Any, property: KProperty<*>) =
        bindFragment(thisRef as Fragment, property)

    private fun bindFragment(thisRef: Fragment, property: KProperty<*>): ViewBinding {
        val result = super.getBinding(thisRef, property)

        // Registration happens once per view lifecycle. The observer field is nulled when the view
        // is destroyed, so the next call registers again.
        if (observer != null) {
            return result
        }

        val fragmentManager = thisRef.parentFragmentManager.also { this.fragmentManager = it }
        val observer = FragmentLifecycleObserver(this, thisRef)
        // Non-recursive, so only fragments directly managed by this manager are reported.
        fragmentManager.registerFragmentLifecycleCallbacks(observer, false)
        this.observer = observer
        return result
    }
}
