package app.flow

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.Call
import okhttp3.Request

/**
 * One listener class for two jobs, by kind: 0 sends whether the keyboard is shown to a producer
 * each time a view's window insets change; 3 is the API's call factory over the HTTP client, made
 * on the first call.
 */
class InsetsListener private constructor(private val target: Any, private val kind: Int) : OnApplyWindowInsetsListener, Call.Factory {

    constructor(scope: ProducerScope<*>) : this(scope as Any, 0)

    constructor(client: dagger.Lazy<*>, kind: Int) : this(client as Any, kind)

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        @Suppress("UNCHECKED_CAST")
        (target as ProducerScope<Boolean>).trySend(insets.isVisible(WindowInsetsCompat.Type.ime()))
        return insets
    }

    override fun newCall(request: Request): Call = ((target as dagger.Lazy<*>).get() as Call.Factory).newCall(request)
}
