/*
 * Forwards each install state to the wrapped channel listener. For statuses 0, 11, 5 or 6, it then
 * passes itself to disposeAction; forwarding comes first, so the listener still receives that last
 * state.
 */
package app.update

import actions.PolymorphicContextFactory
import com.google.android.play.core.install.zza
import install.InstallStateListener

class DisposableListener(
    val listener: InstallStateChannelListener,
    val disposeAction: PolymorphicContextFactory,
) : InstallStateListener {
    override fun onStateUpdate(state: zza) {
        this.listener.onStateUpdate(state)
        val status = state.a
        // These install states hand the listener over to the dispose action.
        if (status == 0 || status == 11 || status == 5 || status == 6) {
            disposeAction(this)
        }
    }
}
