/*
 * Dismisses the popup when the observed lifecycle reaches onDestroy, so it does not outlive its
 * owner.
 */
package app.home

import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PopupDismissObserver(
    private val popup: PopupWindow
): DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        popup.dismiss()
    }
}
