// Stand-in for Huawei location's report (not served): an error code and how long the work took.
package com.huawei.location.lite.common.report

class ReportBuilder {
    private val start = System.currentTimeMillis()
    var errorCode: String? = null
        private set
    var costTime = 0L
        private set

    fun setErrorCode(code: String?) {
        errorCode = code
    }

    fun setCostTime() {
        costTime = System.currentTimeMillis() - start
    }
}
