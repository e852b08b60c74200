/*
 * Restyles every radio button in a reason group whenever the checked button changes, and shows or
 * hides the comment field. Kind 0 treats the owner as the order-cancel screen and the tags as
 * CancelReason. Any other kind treats the owner as the profile-removal screen and the tags as
 * ProfileRemoveReason. The checked button gets the header style, and the comment field follows
 * that reason's isShowComment flag. All other buttons get the body style. The profile branch also
 * sets text colours: black for the checked button and dark grey for the rest.
 */
package app.ordercancel

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.widget.TextViewCompat
import app.base.BaseFragment
import com.quarovex.data.valueobject.CancelReason
import com.quarovex.data.valueobject.ProfileRemoveReason
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_cancel.OrderCancelFragment
import com.quarovex.saas.ma.ui.profile_remove.ProfileRemoveFragment

/** Highlights the checked reason and shows the comment input when the reason asks for one. */
class ReasonCheckedListener(
    val owner: BaseFragment,
    val kind: Int  // 0=Order, else=ProfileRemove
) : RadioGroup.OnCheckedChangeListener {

    /**
     * The checked id i is not used; the loop reads isChecked on each child, so every child must be
     * a RadioButton whose tag matches the kind, or the casts throw.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        if (kind == 0) {
            val fragment = owner as OrderCancelFragment
            for (idx in 0 until radioGroup!!.childCount) {
                val view = radioGroup[idx]
                val rb = view as RadioButton
                if (rb.isChecked) {
                    val reason = rb.tag as CancelReason
                    val etb = fragment.getBinding().tvMessageInputLayout
                    // Only a checked button sets the visibility, so if none is checked the field
                    // keeps its last state.
                    val etbVisibility = if (reason.isShowComment()) View.VISIBLE else View.GONE
                    etb.visibility = etbVisibility
                    TextViewCompat.setTextAppearance(rb, R.style.TextAppearance_Header_4)
                } else {
                    TextViewCompat.setTextAppearance(rb, R.style.TextAppearance_Body_4)
                }
            }
        } else {
            val fragment = owner as ProfileRemoveFragment
            for (idx in 0 until radioGroup!!.childCount) {
                val view = radioGroup[idx]
                val rb = view as RadioButton
                if (rb.isChecked) {
                    val reason = rb.tag as ProfileRemoveReason
                    val etb = fragment.getViewBinding().comment
                    val etbVisibility = if (reason.isShowComment()) View.VISIBLE else View.GONE
                    etb.visibility = etbVisibility
                    TextViewCompat.setTextAppearance(rb, R.style.TextAppearance_Header_4)
                    // The colour is set after the text appearance, so any colour from the style is
                    // replaced by this one.
                    rb.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black))
                } else {
                    TextViewCompat.setTextAppearance(rb, R.style.TextAppearance_Body_4)
                    rb.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_grey))
                }
            }
        }
    }
}
