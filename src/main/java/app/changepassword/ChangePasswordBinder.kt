/*
 * Packs three behaviours into one Function1 keyed by index, so a single class serves as two
 * editor-action predicates and as the form binder. The predicates return Boolean and the binder
 * returns FormBinding, and invoke returns either one as Any. The two predicates are shared through
 * the companion. The binder resolves six views from the activity's content root and fails on the
 * first one that is absent.
 */
package app.changepassword

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import reactivecircus.flowbinding.android.widget.EditorActionEvent
import app.databinding.ChatButtonsBinding
import app.databinding.FormBinding
import activityview.ActivityContentView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quarovex.core.ui.widget.ChatButtonView
import com.quarovex.saas.directions.R

/**
 * Indexes 0 and 1 are EditorActionEvent status predicates. Any other index binds the form from an
 * Activity. invoke casts its argument, so passing the wrong type for an index throws
 * ClassCastException.
 */
class ChangePasswordBinder (private val index: Int) : Function1<Any?, Any> {
    /**
     * The next action moves focus from the old password to the new one.
     */
    private fun invoke0 (event: EditorActionEvent): Boolean {
        return event.actionId == EditorInfo.IME_ACTION_NEXT
    }

    /**
     * On an unspecified or done action, the new-password editor action submits.
     */
    private fun invoke1 (event: EditorActionEvent): Boolean {
        return event.actionId == EditorInfo.IME_ACTION_UNSPECIFIED || event.actionId == EditorInfo.IME_ACTION_DONE
    }

    /**
     * Views are looked up in a fixed order: change, the chat button, newPassword,
     * newPasswordInput, oldPassword, then oldPasswordInput. Each lookup runs only if the previous
     * one succeeded.
     */
    private fun invoke2 (activity: Activity): FormBinding {
        val view = ActivityContentView.contentRoot(activity)
        // id is set before every lookup and is not reset after a failure, so when a lookup returns
        // null, id still holds that view's id for the error below.
        var id = R.id.change
        val change = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (change != null) {
            id = R.id.includedChatButton
            val includedChatButton = ViewBindings.findChildViewById<View>(view, id)
            if (includedChatButton != null) {
                // The included view is cast straight to ChatButtonView, which throws
                // ClassCastException if the layout holds another type. It is then passed as both
                // arguments of ChatButtonsBinding.
                val chatButtonView = includedChatButton as ChatButtonView
                val chatButtons = ChatButtonsBinding(chatButtonView, chatButtonView)
                id = R.id.newPassword
                val newPassword = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                if (newPassword != null) {
                    id = R.id.newPasswordInput
                    val newPasswordInput = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (newPasswordInput != null) {
                        id = R.id.oldPassword
                        val oldPassword = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                        if (oldPassword != null) {
                            id = R.id.oldPasswordInput
                            val oldPasswordInput = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                            if (oldPasswordInput != null) {
                                // The content root must be a ConstraintLayout, or this cast
                                // throws.
                                return FormBinding(
                                    view as ConstraintLayout, change, chatButtons, newPassword,
                                    newPasswordInput, oldPassword, oldPasswordInput
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if newPassword is missing, id is R.id.newPassword, so the message carries that
        // resource's full name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun invoke (p1: Any?): Any {
        return when (index) {
            0 -> invoke0(p1 as EditorActionEvent)
            1 -> invoke1(p1 as EditorActionEvent)
            else -> invoke2(p1 as Activity)
        }
    }

    /**
     * The names follow Android's action constants: IME_ACTION_NEXT is 5, IME_ACTION_UNSPECIFIED is
     * 0 and IME_ACTION_DONE is 6.
     */
    companion object {
        @JvmField
        val statusFiveFilter = ChangePasswordBinder(0)

        @JvmField
        val statusZeroOrSixFilter = ChangePasswordBinder(1)
    }
}
