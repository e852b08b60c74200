// Stand-in for Huawei location's activity recognition callback (not served).
package com.huawei.location.base.activity.callback

import com.huawei.hms.location.entity.activity.ActivityRecognitionResult

interface ARCallback {
    fun onActivityRecognition(activityRecognitionResult: ActivityRecognitionResult)
}
