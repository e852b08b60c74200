/*
 * Turns an untyped argument into one of two results, depending on mode. In mode 0, a ConfirmResult
 * becomes a Boolean that is true only for action ids 0 and 6. In any other mode, the content root
 * of an Activity is searched for the forgot password views, which are wrapped in a
 * ForgotPasswordBinding. The lookups run in a fixed order and stop at the first missing view,
 * whose resource name goes into the thrown exception.
 */
package app.forgotpassword

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.widget.ChatButtonView
import com.quarovex.saas.directions.R
import app.databinding.ChatButtonsBinding
import databinding.ForgotPasswordBinding
import events.ConfirmResult
import views.ActivityContentView

/**
 * Mode 0 tells whether an editor action submits the form; any other mode binds
 * the forgot password layout of an activity.
 */
class ForgotPasswordViewBinder(val mode: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return when (mode) {
            0 -> {
                // An argument that is not a ConfirmResult throws ClassCastException here, and the
                // Boolean result is returned boxed as Any.
                val result = o as ConfirmResult
                val actionId = result.actionId
                actionId == 0 || actionId == 6
            }
            else -> {
                val activity = o as Activity
                val view = ActivityContentView.rootView(activity)
                // id always holds the id of the latest lookup, so when a lookup returns null the
                // exception below names exactly that view; for example, a missing progress bar
                // leaves id at R.id.progress.
                var id = R.id.email
                val email = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                if (email != null) {
                    id = R.id.emailInput
                    val emailInput = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (emailInput != null) {
                        id = R.id.includedChatButton
                        val includedChatButton = ViewBindings.findChildViewById<View>(view, id)
                        if (includedChatButton != null) {
                            // A view under this id that is not a ChatButtonView throws
                            // ClassCastException instead of the missing view error, and that one
                            // view fills both fields of ChatButtonsBinding.
                            val chatButton = includedChatButton as ChatButtonView
                            val chatButtons = ChatButtonsBinding(chatButton, chatButton)
                            id = R.id.progress
                            val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                            if (progress != null) {
                                id = R.id.submit
                                val submit = ViewBindings.findChildViewById<MaterialButton>(view, id)
                                if (submit != null) {
                                    id = R.id.textView1
                                    // textView1 must exist, but it is only checked and is not
                                    // passed to the binding.
                                    if (ViewBindings.findChildViewById<MaterialTextView>(view, id) != null) {
                                        return ForgotPasswordBinding(
                                            view as LinearLayout,
                                            email,
                                            emailInput,
                                            chatButtons,
                                            progress,
                                            submit
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    companion object {
        @JvmField
        val SUBMIT_ACTION = ForgotPasswordViewBinder(0)
    }
}
