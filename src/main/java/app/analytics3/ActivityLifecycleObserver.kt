package app.analytics3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.delegate.ActivityViewBindingDelegate

/**
 * Drops an activity's cached view binding when that activity is destroyed, and stops listening.
 * [kind] is kept as the callers pass it.
 */
class ActivityLifecycleObserver(
    private val owner: ActivityViewBindingDelegate,
    private val kind: Int,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
        if (owner.activity !== activity) return
        owner.binding = null
        owner.activity = null
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
