// Stand-in for Huawei UCS credential's analytics hook (com.huawei.hms:ucs-credential is not served):
// told of each event the credential code reports.
package com.huawei.wisesecurity.ucs.credential.outer

import android.content.Context

interface HACapability {
    fun onEvent(context: Context, name: String, event: M4.b)
}
