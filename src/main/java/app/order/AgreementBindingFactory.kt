/*
 * Builds a CheckBoxPairSecondBinding from a view holder's item view, which must be a
 * MaterialCheckBox; that one view is passed as both constructor arguments.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxPairSecondBinding
import com.google.android.material.checkbox.MaterialCheckBox

class AgreementBindingFactory : (RecyclerView.ViewHolder) -> CheckBoxPairSecondBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): CheckBoxPairSecondBinding {
        val rootView = holder.itemView ?: throw NullPointerException("rootView")
        return CheckBoxPairSecondBinding(
            rootView as MaterialCheckBox,
            rootView as MaterialCheckBox
        )
    }
}
