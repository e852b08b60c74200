// Stand-in for Huawei location's request (com.huawei.hms:location is not served): how long, how often,
// how many updates and how precise.
package com.huawei.hms.location

class LocationRequest {
    var expirationTime = Long.MAX_VALUE
    var numUpdates = Int.MAX_VALUE
    var fastestInterval = 0L
    var priority = 0
}
