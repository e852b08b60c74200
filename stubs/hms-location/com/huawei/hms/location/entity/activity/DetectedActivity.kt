// Stand-in for Huawei location's detected activity (com.huawei.hms:location is not served): a type and how sure.
package com.huawei.hms.location.entity.activity

class DetectedActivity(val type: Int, val confidence: Int)
