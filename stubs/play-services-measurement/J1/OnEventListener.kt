// Stand-in for the measurement library's event listener: told of each logged event.
package J1

import android.os.Bundle

interface OnEventListener {
    fun onEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long)
}
