// Stand-in for the measurement library's event listener under its R8 name: told of each logged event.
package J1

import android.os.Bundle

interface b {
    fun onEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long)
}
