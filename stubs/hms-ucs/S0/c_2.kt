// Stand-in for Huawei's module versions under their R8 name: the local and the remote version of a module.
package S0

import android.content.Context

interface c_2 {
    fun d(context: Context, moduleId: String): Int

    fun c(context: Context, moduleId: String, forceStaging: Boolean): Int
}
