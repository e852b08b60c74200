// Stand-in for Huawei's task failure listener (com.huawei.hmf:tasks, with HMS location not served).
package com.huawei.hmf.tasks

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}
