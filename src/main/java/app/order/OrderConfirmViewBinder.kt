/*
 * Builds a ClientSectionBinding from a view holder's item view. It looks up sixteen child views by
 * id with ViewBindings.findChildViewById and casts the root to ConstraintLayout. The lookups form
 * a fixed nested chain, and each runs only if every earlier one found its view. A null result
 * drops control out of the nesting to the end, where the resource name of the id being sought is
 * reported in a NullPointerException. ClientInfoViewHolder passes an instance to
 * ViewBindingDelegate to get its binding.
 */
package app.order

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ClientSectionBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class OrderConfirmViewBinder: (RecyclerView.ViewHolder) -> ClientSectionBinding {

    /**
     * Returns only when all sixteen views are found. If the item view is not a ConstraintLayout,
     * the root cast fails with a ClassCastException instead of the missing-view error.
     */
    override fun invoke(holder: RecyclerView.ViewHolder): ClientSectionBinding {

            // findChildViewById searches the descendants of the root and never matches the root
            // itself. If the root is not a ViewGroup, the first lookup, for R.id.code, already
            // fails.
            val rootView = holder.itemView
            // id of the view being looked up, reported if it is missing
            var viewId = R.id.code
            // Example: if code is found but codeInput is not, viewId stays R.id.codeInput and that
            // id's name goes into the exception message.
            val code = ViewBindings.findChildViewById<TextInputEditText>(rootView, viewId)
            if (code != null) {
                viewId = R.id.codeInput
                val codeInput = ViewBindings.findChildViewById<TextInputLayout>(rootView, viewId)
                if (codeInput != null) {
                    viewId = R.id.confirmCode
                    // confirmCode and requestCode are the buttons that ClientInfoViewHolder tags
                    // and gives the adapter's click listener.
                    val confirmCode = ViewBindings.findChildViewById<MaterialButton>(rootView, viewId)
                    if (confirmCode != null) {
                        viewId = R.id.email
                        val email = ViewBindings.findChildViewById<TextInputEditText>(rootView, viewId)
                        if (email != null) {
                            viewId = R.id.emailHaveOrNot
                            // emailHaveOrNot is a text view, but ClientInfoViewHolder also makes
                            // it clickable as the email toggle.
                            val emailHaveOrNot = ViewBindings.findChildViewById<MaterialTextView>(rootView, viewId)
                            if (emailHaveOrNot != null) {
                                viewId = R.id.emailInput
                                val emailInput = ViewBindings.findChildViewById<TextInputLayout>(rootView, viewId)
                                if (emailInput != null) {
                                    viewId = R.id.header
                                    val header = ViewBindings.findChildViewById<MaterialTextView>(rootView, viewId)
                                    if (header != null) {
                                        viewId = R.id.loyalty_warning
                                        // These two ids are snake_case while the binding names are
                                        // camelCase, so a renamed layout id must be changed here
                                        // too.
                                        val loyaltyWarning = ViewBindings.findChildViewById<ConstraintLayout>(rootView, viewId)
                                        if (loyaltyWarning != null) {
                                            viewId = R.id.loyalty_warning_text
                                            val loyaltyWarningText = ViewBindings.findChildViewById<MaterialTextView>(rootView, viewId)
                                            if (loyaltyWarningText != null) {
                                                viewId = R.id.name
                                                val name = ViewBindings.findChildViewById<TextInputEditText>(rootView, viewId)
                                                if (name != null) {
                                                    viewId = R.id.nameInput
                                                    val nameInput = ViewBindings.findChildViewById<TextInputLayout>(rootView, viewId)
                                                    if (nameInput != null) {
                                                        viewId = R.id.needVerificationText
                                                        val needVerificationText = ViewBindings.findChildViewById<MaterialTextView>(rootView, viewId)
                                                        if (needVerificationText != null) {
                                                            viewId = R.id.phone
                                                            val phone = ViewBindings.findChildViewById<TextInputEditText>(rootView, viewId)
                                                            if (phone != null) {
                                                                viewId = R.id.phoneInput
                                                                val phoneInput = ViewBindings.findChildViewById<TextInputLayout>(rootView, viewId)
                                                                if (phoneInput != null) {
                                                                    viewId = R.id.requestCode
                                                                    val requestCode = ViewBindings.findChildViewById<MaterialButton>(rootView, viewId)
                                                                    if (requestCode != null) {
                                                                        viewId = R.id.resendInfo
                                                                        val resendInfo = ViewBindings.findChildViewById<MaterialTextView>(rootView, viewId)
                                                                        if (resendInfo != null) {
                                                                            // The views are passed in lookup order after the
                                                                            // root. Swapping two views of the same type, such as
                                                                            // name and phone, would still compile.
                                                                            return ClientSectionBinding(
                                                                                rootView as ConstraintLayout,
                                                                                code,
                                                                                codeInput,
                                                                                confirmCode,
                                                                                email,
                                                                                emailHaveOrNot,
                                                                                emailInput,
                                                                                header,
                                                                                loyaltyWarning,
                                                                                loyaltyWarningText,
                                                                                name,
                                                                                nameInput,
                                                                                needVerificationText,
                                                                                phone,
                                                                                phoneInput,
                                                                                requestCode,
                                                                                resendInfo);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when some lookup returned null. getResourceName turns viewId
            // into a package:type/entry name for the message.
            val missingId: String = rootView.resources.getResourceName(viewId)
            // Throwing here, rather than returning a partial binding, makes a layout that lacks
            // any view fail on its first bind.
            throw NullPointerException("Missing required view with ID: $missingId")
    }
}
