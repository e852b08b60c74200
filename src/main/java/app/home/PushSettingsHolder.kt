package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

/** The holder of the notification-settings card on the home screen; its binding is made on first use. */
class PushSettingsHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding by ViewBindingDelegate(PushSettingsBinder())
}
