package app.delegate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import permissions.ServiceAdapter

class FragmentLifecycleObserver(
    private val owner: FragmentViewBindingDelegate,
    fragment: Fragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    private val fragment: Fragment? by ServiceAdapter(10, false).apply {
        reference = WeakReference(fragment)
    }

    /**
     * Called for every fragment of the manager. Only the bound fragment clears the binding and
     * unregisters, so the next read rebinds and registers again.
     */
    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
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
