// Stand-in for Huawei location's report tracker under its R8 name (com.huawei.hms:location is not served):
// reports go nowhere.
package com.huawei.location.lite.common.report

class a_2 private constructor() {
    fun d(type: Int, name: String, values: Any?) = Unit

    fun e(report: ReportBuilder) = Unit

    fun f(report: ReportBuilder) = Unit

    companion object {
        private val instance = a_2()

        @JvmStatic
        fun c(): a_2 = instance
    }
}
