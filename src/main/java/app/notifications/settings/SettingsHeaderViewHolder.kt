/*
 * Header row holder that exposes its title binding through SettingsHeaderBindingFactory.
 */
package app.notifications.settings

import android.view.View
import app.databinding.ItemSettingsHeaderBinding
import app.delegate.ViewBindingDelegate
import nestable.HeaderViewHolderBase

class SettingsHeaderViewHolder(itemView: View) : HeaderViewHolderBase(itemView) {
    val viewBinding: ItemSettingsHeaderBinding by ViewBindingDelegate(SettingsHeaderBindingFactory())
}
