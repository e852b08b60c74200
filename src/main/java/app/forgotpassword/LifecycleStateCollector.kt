/*
 * Binds the forgot password screen to its view model for as long as the activity stays at least in
 * the given lifecycle state. Editor actions and submit clicks pass through
 * EmailValidationCollector, and each one that passes pushes the current e-mail text into the view
 * model's shared flow. validationState updates switch the loading indicator, open
 * ConfirmCodeActivity or show an error dialog. repeatOnLifecycle cancels all three collections
 * when the lifecycle falls below the state and starts them again when it comes back.
 */
package app.forgotpassword

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.data.api.models.Session
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity
import com.quarovex.saas.ma.ui.forgot_password.ForgotPasswordActivity
import app.common.FlowConverters
import app.common.startActivity
import app.errors.showErrorDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import reactivecircus.flowbinding.android.widget.editorActionEvents

/**
 * Collects the forgot password screen's flows while [owner] is at least in [state].
 */
fun lifecycleStateCollector(
    owner: ForgotPasswordActivity,
    state: Lifecycle.State,
    activity: ForgotPasswordActivity
): suspend CoroutineScope.() -> Unit = {
    owner.repeatOnLifecycle(state, forgotPasswordCollectors(activity))
}

/**
 * All three flows are launched in the receiving scope, so they are cancelled together when that
 * scope ends.
 */
fun forgotPasswordCollectors(activity: ForgotPasswordActivity): suspend CoroutineScope.() -> Unit = {
    val email = activity.viewBinding.emailEditText
    // Only the unspecified action (the Enter key) and "done" count as a submit.
    val editorActions = email.editorActionEvents { it.actionId == EditorInfo.IME_ACTION_UNSPECIFIED || it.actionId == EditorInfo.IME_ACTION_DONE }
    // Each action or click is checked against the e-mail rules, and only a valid one goes on.
    editorActions.transform { EmailValidationCollector(this, activity, 0).emit(it) }
        .filter { it }
        .onEach(submitOnEditorAction(activity))
        .launchIn(this)
    val submit = activity.viewBinding.submit
    val clicks = FlowConverters.clicks(submit)
    clicks.transform { EmailValidationCollector(this, activity, 1).emit(it) }
        .filter { it }
        .onEach(submitOnClick(activity))
        .launchIn(this)
    activity.viewModel.validationState
        .onEach(showResetResult(activity))
        .launchIn(this)
}

/**
 * The Boolean is always true after the filter and is not used, and the text is read at the moment
 * the event is handled.
 */
fun submitOnEditorAction(activity: ForgotPasswordActivity): suspend (Boolean) -> Unit = {
    val viewModel = activity.viewModel
    val email = activity.viewBinding.emailEditText.text.toString()
    viewModel.mutableSharedFlow.emit(email)
}

fun submitOnClick(activity: ForgotPasswordActivity): suspend (Boolean) -> Unit = {
    val viewModel = activity.viewModel
    val email = activity.viewBinding.emailEditText.text.toString()
    viewModel.mutableSharedFlow.emit(email)
}

/**
 * Branches by the status ordinal. 0 turns loading on. 1 turns loading off and opens
 * ConfirmCodeActivity with the session id under extra_session, which is null when data is null. 2
 * turns loading off and shows the error if there is one. Any other ordinal throws.
 */
fun showResetResult(activity: ForgotPasswordActivity): suspend (Resource<Session>) -> Unit = { resource ->
    when (resource.status.ordinal) {
        1 -> {
            activity.setLoading(false)
            val bundle = Bundle()
            val session: Session? = resource.data
            bundle.putString("extra_session", session?.id)
            activity.startActivity(ConfirmCodeActivity::class, bundle)
        }
        2 -> {
            activity.setLoading(false)
            val error = resource.error
            if (error != null) {
                error.showErrorDialog(activity)
            }
        }
        0 -> activity.setLoading(true)
        else -> throw NoWhenBranchMatchedException()
    }
}
