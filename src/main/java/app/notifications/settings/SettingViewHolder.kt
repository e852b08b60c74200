/*
 * Row holder for a single setting, whose switch routes clicks to the adapter.
 */
package app.notifications.settings

import android.view.View
import app.databinding.ItemSettingBinding
import app.delegate.ViewBindingDelegate
import nestable.BaseViewHolder

class SettingViewHolder(itemView: View, onClickListener: NotificationsSettingsAdapter) : BaseViewHolder(itemView) {
    val viewBinding: ItemSettingBinding by ViewBindingDelegate(SettingBindingFactory())

    init {
        // Storing the tag lets the adapter's onClick recover this holder from the clicked switch.
        viewBinding.notificationSwitch.setTag(this)
        viewBinding.notificationSwitch.setOnClickListener(onClickListener)
        viewBinding.notificationSwitch.setOnTouchListener(MapObjectTapListener())
    }
}
