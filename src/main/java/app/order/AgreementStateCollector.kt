/*
 * Shows the confirm control only when both agreement flags, privacy first and user second, are
 * true, and otherwise sets the warning to name the first missing agreement.
 */
package app.order

import androidx.core.view.isVisible
import app.ui.setTextOrHide
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class AgreementStateCollector(
    private val fragment: OrderConfirmFragment
) {
    suspend fun emit(value: Pair<Boolean, Boolean>) {
        val needPrivacy = value.first
        val needUser = value.second

        fragment.binding.confirm.isVisible = needPrivacy && needUser

        fragment.binding.warning.setTextOrHide(
            when {
                // Privacy is checked first, so when both are false the privacy message is shown.
                !needPrivacy -> fragment.getString(AppResources.string.label_need_privacy_agreement)

                !needUser -> fragment.getString(AppResources.string.label_need_user_agreement)

                else -> null
            }
        )
    }
}
