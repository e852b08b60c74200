/*
 * Activity-specific binding delegate that, on the first binding request, also registers an
 * application-wide lifecycle observer constructed with itself. The activity is held through a weak
 * reference, so the delegate does not keep it alive.
 */
package app.delegate

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.analytics3.ActivityLifecycleObserver
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class ActivityViewBindingDelegate(
    viewBinder: (host: Any) -> ViewBinding
) : ViewBindingDelegate<ViewBinding>(viewBinder) {

    private var activityReference = WeakReference<Activity>(null)
    internal var activity: Activity?
        get() = activityReference.get()
        set(value) { activityReference = WeakReference(value) }
    private var lifecycleObserver: ActivityLifecycleObserver? = null

    override fun getBinding(thisRef: Any, property: KProperty<*>) =
        bindActivity(thisRef as Activity, property)

    private fun bindActivity(thisRef: Activity, property: KProperty<*>): ViewBinding {
        val result = super.getBinding(thisRef, property)

        // An existing observer means registration already happened. Skipping here keeps the same
        // delegate from registering a second observer with the application.
        if (lifecycleObserver != null) {
            return result
        }

        activity = thisRef
        val observer = ActivityLifecycleObserver(this, 1)
        lifecycleObserver = observer
        thisRef.application.registerActivityLifecycleCallbacks(observer)
        return result
    }
}
