/*
 * A single-item list section that shows the user agreement checkbox and exposes its checked state
 * as a flow. The item is set to Unit at construction. Each created holder gets a linkified
 * agreement label and reports changes to this delegate, which writes them into checkedState.
 */
package app.order

import android.view.View
import android.widget.CompoundButton
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.errors.ViewAction
import app.items.AbstractSection
import app.ui.linkifyCheckBox
import com.quarovex.saas.directions.R as AppResources
import kotlinx.coroutines.flow.MutableStateFlow

class UserAgreementDelegate() : AbstractSection(), CompoundButton.OnCheckedChangeListener {

    init {
        super.setItem(Unit)
    }

    /**
     * Starts true, so before any toggle the agreement counts as accepted; only onCheckedChanged
     * writes it.
     */
    val checkedState = MutableStateFlow(true)

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any?,
        payloads: ArrayList<Any?>?
    ) {
        // Binding only casts the holder and sets no view state.
        holder as UserAgreementViewHolder
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        checkedState.value = isChecked
    }

    override fun createSectionHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder =
        UserAgreementViewHolder(itemView).also { holder ->
            holder.viewBinding.agreement.linkifyCheckBox(
                itemView.context.getString(AppResources.string.label_user_agreement_check_order_click),
                ViewAction(itemView, 2)
            )
            // One listener serves every holder, so each of them writes the same checkedState.
            holder.viewBinding.agreement.setOnCheckedChangeListener(this@UserAgreementDelegate)
            }

    @LayoutRes
    override fun getLayoutRes(viewType: Int): Int = AppResources.layout.item_order_user_agreement
}
