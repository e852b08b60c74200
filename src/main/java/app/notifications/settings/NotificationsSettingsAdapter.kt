/*
 * Shows notification settings as a grouped list: section header rows carry a title, and child rows
 * carry a switch plus a description on the last row of each section. SettingViewHolder registers
 * this adapter as the click listener for every switch, so all toggles arrive in onClick. A setting
 * with a non-empty activation deeplink emits that link on linkClicks. Any other setting has
 * isActive updated in place, every child setting is emitted on settingChanges, and a rebind is
 * requested. pushAllowed is shared by both bind methods, so rows already on screen only change
 * after they are rebound.
 */
package app.notifications.settings

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import catalog.CatalogGroupItem
import com.quarovex.data.valueobject.NotificationSetting
import com.quarovex.data.valueobject.NotificationsSettings
import com.quarovex.saas.directions.R as AppResources
import kotlinx.coroutines.flow.MutableSharedFlow
import nestable.BaseViewHolder
import nestable.CatalogListAdapterHolder
import nestable.ChildItem
import nestable.HeaderViewHolderBase
import nestable.Parent

class NotificationsSettingsAdapter() : CatalogListAdapterHolder(), View.OnClickListener {
    /**
     * There is no replay and the extra buffer holds 5, so tryEmit never suspends: a value sent
     * with no collector is lost, and one sent while 5 are still pending for a slow collector is
     * dropped.
     */
    val settingChanges = MutableSharedFlow<List<NotificationSetting>>(extraBufferCapacity = 5)

    val settingChangesFlow = FlowConverters.c(settingChanges)

    val linkClicks = MutableSharedFlow<String>(extraBufferCapacity = 5)

    val linkClicksFlow = FlowConverters.c(linkClicks)

    /**
     * Read during every bind; changing it does not redraw anything by itself.
     */
    var pushAllowed = true

    override fun getHeaderLayoutRes(): Int = AppResources.layout.item_settings_header

    override fun getChildLayoutRes(): Int = AppResources.layout.item_setting

    override fun createHeaderViewHolder(view: View): HeaderViewHolderBase = SettingsHeaderViewHolder(view)

    override fun createChildViewHolder(view: View): BaseViewHolder = SettingViewHolder(view, this)

    override fun bindHeader(holder: HeaderViewHolderBase, item: Any, payloads: List<Any>) {
        val viewHolder = holder as SettingsHeaderViewHolder
        val parent = item as NotificationsSettings
        val pushAllowed = this.pushAllowed
        // The title is dimmed only for a "push" section while push is not allowed; for example, a
        // section of type "email" always stays enabled.
        viewHolder.viewBinding.titleView.isEnabled = !(parent.type == "push" && !pushAllowed)
        viewHolder.viewBinding.titleView.text = parent.sectionName
    }

    override fun bindChild(holder: BaseViewHolder, item: Any, position: Int, payloads: List<Any>) {
        var descriptionText: String? = null
        val viewHolder = holder as SettingViewHolder
        val child = item as NotificationSetting
        // If no group item is found, parent is null, so the switch stays enabled and no
        // description text is chosen.
        val parentItem = items?.get(getParentIndex(position)) as CatalogGroupItem?
        val parent = parentItem?.parent?.value as NotificationsSettings?
        val isParentLastSelected =
            position == sectionCount() - 1 || getItemAt(position + 1) is Parent<*>
        val isEnabled = if (parent?.type == "push" && !pushAllowed) {
            false
        } else {
            true
        }
        viewHolder.viewBinding.notificationSwitch.isEnabled = isEnabled
        viewHolder.viewBinding.notificationSwitch.text = child.name
        viewHolder.viewBinding.notificationSwitch.isChecked = child.isActive
        val textView = viewHolder.viewBinding.description
        // Only the row at sectionCount() - 1, or a row followed by a Parent row, shows its
        // section's description.
        if (isParentLastSelected) {
            val parentChildren = parent?.children
            // If even one child is off, the inactive text is used: with three children and one
            // switched off, descriptionInactive is chosen, and only when all are on is it
            // descriptionActive. A child that is not a NotificationSetting throws
            // ClassCastException here.
            if (parent != null && parentChildren != null && parentChildren.any { !(it as NotificationSetting).isActive }) {
                descriptionText = parent.descriptionInactive
            } else if (parent != null) {
                descriptionText = parent.descriptionActive
            }
        }
        // descriptionText stays null for other children, clearing text left from a recycled holder.
        textView.text = descriptionText
        val description = viewHolder.viewBinding.description
        // The description is hidden when the switch is disabled or the text is empty.
        description.visibility =
            if (!isEnabled || viewHolder.viewBinding.description.text.length <= 0) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        // SettingViewHolder stores itself as the switch's tag, which is how the row is found from
        // the clicked view.
        if (v.tag is SettingViewHolder) {
            val holder: SettingViewHolder = v.tag as SettingViewHolder
            // Clicks on a holder without a current position are ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                (holder.bindingAdapter as? NotificationsSettingsAdapter)?.getItemAt(position)?.let { it ->
                    val other = (((it as ChildItem<*>).value) as NotificationSetting)
                    val deeplink = other.activationDeeplink
                    // For a setting with a deeplink, the model is not changed and no rebind is
                    // requested; only the link is emitted.
                    if (deeplink != null && deeplink.length != 0) {
                        linkClicks.tryEmit(deeplink)
                    } else {
                        // This mutates the setting object the adapter holds, so the list below and
                        // later binds both see the new state.
                        other.isActive = (v as CompoundButton).isChecked
                        val items = currentItems
                        // Header rows are filtered out, leaving the child settings of all sections
                        // in list order.
                        val childItemList = items.filterIsInstance<ChildItem<*>>()
                        val updatedSettings = ArrayList<NotificationSetting>()
                        for (element in childItemList) {
                            val value = ((element.value) as NotificationSetting)
                            updatedSettings.add(value)
                        }
                        // The whole list is emitted, not just the setting that changed.
                        settingChanges.tryEmit(updatedSettings)
                        // All rows are rebound, because each section's description depends on the
                        // state of every child.
                        notifyChangedIfShown(0, sectionCount(), null)
                    }
                }
            }
        }
    }
}
