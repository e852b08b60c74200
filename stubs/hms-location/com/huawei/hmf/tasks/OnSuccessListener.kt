// Stand-in for Huawei's task success listener (com.huawei.hmf:tasks, with HMS location not served).
package com.huawei.hmf.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
