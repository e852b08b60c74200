/*
 * Shows the privacy agreement checkbox as a single-item section and publishes its checked state
 * through agreed. When the holder is created, the checkbox gets its linked label and this adapter
 * as its listener, and each change updates agreed.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView

import android.view.View
import android.widget.CompoundButton
import app.items.AbstractSection
import app.errors.ViewAction
import app.ui.linkifyCheckBox
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableStateFlow

class PrivacyAgreementAdapter : AbstractSection(),
    CompoundButton.OnCheckedChangeListener {

    init {
        item = Unit
    }

    /**
     * Starts true before any change is reported; collectors always see the latest state.
     */
    val agreed = MutableStateFlow(true)

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_order_privacy_agreement
    }

    override fun createSectionHolder(itemViewType: Int, view: View): RecyclerView.ViewHolder {
        val viewHolder = PrivacyAgreementViewHolder(view)
        viewHolder.viewBinding.agreement.linkifyCheckBox(
            view.context.getString(R.string.label_privacy_agreement_check_order_click),
            ViewAction(view, 1)
        )
        viewHolder.viewBinding.agreement.setOnCheckedChangeListener(this)
        return viewHolder
    }

    /**
     * Nothing is bound, so the checkbox keeps its own state across rebinds.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        agreed.value = isChecked
    }
}
