package app.flow

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.channels.ProducerScope

/** Sends whether the keyboard is shown to [scope] each time a view's window insets change. */
class InsetsListener(private val scope: ProducerScope<*>) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        @Suppress("UNCHECKED_CAST")
        (scope as ProducerScope<Boolean>).trySend(insets.isVisible(WindowInsetsCompat.Type.ime()))
        return insets
    }
}
