// Stand-in for Huawei location's activity recognition result (not served): the probable activities.
package com.huawei.hms.location.entity.activity

class ActivityRecognitionResult(val probableActivities: List<DetectedActivity>?)
