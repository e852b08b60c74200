// Stand-in for Huawei location's activity transition provider (not served), under the package the app
// names: the status counters a recognition result updates, and who is told of a transition.
package activity

import com.huawei.hms.location.entity.activity.DetectedActivity

class ActivityTransitionProvider(private val onTransition: (type: Int, transition: Int) -> Unit = { _, _ -> }) {
    var detectedActivities: List<DetectedActivity>? = null

    // -2: no status yet
    var currentStatus = -2
    var newStatus = -2
    var lastStatus = -2
    var stableFlag = 0
    var stableCheck = 0
    var changeCount = 0
    var stableCount = 0

    fun notifyStatus(type: Int, transition: Int) = onTransition(type, transition)
}
