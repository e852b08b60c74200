// Stand-in for Huawei's module version policy under its R8 name: picks the local or the remote module.
package S0

import android.content.Context

interface e {
    fun i(context: Context, moduleId: String, versions: c_2): d
}
