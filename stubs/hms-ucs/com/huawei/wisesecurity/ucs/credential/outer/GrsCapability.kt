// Stand-in for Huawei UCS credential's server address lookup (ucs-credential is not served).
package com.huawei.wisesecurity.ucs.credential.outer

interface GrsCapability {
    fun synGetGrsUrl(serviceName: String, key: String): String
}
