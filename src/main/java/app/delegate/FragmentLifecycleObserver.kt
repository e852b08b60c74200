/*
 * Resets a FragmentViewBindingDelegate when its fragment's view is destroyed. The next binding
 * request then creates a fresh binding and registers a new observer.
 */
package app.delegate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

class FragmentLifecycleObserver(
    private val owner: FragmentViewBindingDelegate,
    fragment: Fragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    private val fragmentReference = WeakReference(fragment)
    private val fragment: Fragment?
        get() = fragmentReference.get()

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        // The identity check ignores other fragments in the same manager. Once the weak reference
        // is cleared, nothing matches.
        if (fragment === f) {
            owner.binding = null
            owner.observer?.also {
                owner.fragmentManager?.unregisterFragmentLifecycleCallbacks(it)
            }
            owner.fragmentManager = null
            owner.observer = null
        }
    }
}
