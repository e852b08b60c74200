/*
 * Shows the operator's availability on the item-question screen from a chat-state resource. Only
 * data equal to true counts as online; any other successful data counts as offline. That single
 * flag sets the status label text, its colour and icon tint, the consultation hint, and whether
 * the contact inputs show.
 */
package app.itemquestion

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_question.ItemQuestionFragment

class OperatorStatusUpdater(private val fragment: ItemQuestionFragment) {

    suspend operator fun invoke(resource: Resource<*>) {
        // Resources that are not successful leave every view as it was.
        if (resource.isSuccess) {
            val onlineStatus = resource.data == true
            val statusColor = ContextCompat.getColor(
                fragment.requireContext(),
                if (onlineStatus) R.color.dark_green else R.color.red
            )
            fragment.binding.onlineStatus.apply {
                text = fragment.getString(
                    if (onlineStatus) R.string.label_operator_online else R.string.label_operator_offline
                )
                setTextColor(statusColor)
                // The compound drawable is tinted with the same colour as the text, so icon and
                // label always match.
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(statusColor))
            }
            fragment.binding.consultationInfo.text = fragment.getString(
                if (onlineStatus) R.string.label_consultation_info_online else R.string.label_consultation_info_offline
            )
            // Phone and email inputs appear only while the operator is offline.
            fragment.binding.phoneInput.visibility = if (onlineStatus) View.GONE else View.VISIBLE
            fragment.binding.emailInput.visibility = if (onlineStatus) View.GONE else View.VISIBLE
        }
    }
}
