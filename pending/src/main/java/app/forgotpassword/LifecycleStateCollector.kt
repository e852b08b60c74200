package app.forgotpassword

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.data.api.models.Session
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity
import com.quarovex.saas.ma.ui.forgot_password.ForgotPasswordActivity
import app.common.FlowConverters
import app.common.Intents
import app.errors.ErrorUi
import app.checkout.ui.TransformedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import widgets.TextChangeFlow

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
 * All three flows run in the repeatOnLifecycle scope, so they are cancelled when the lifecycle
 * drops below the state and launched again when it returns.
 */
fun forgotPasswordCollectors(activity: ForgotPasswordActivity): suspend CoroutineScope.() -> Unit = {
    val email = activity.binding.email
    val editorActions = TextChangeFlow.editorActions(email, ForgotPasswordViewBinder.SUBMIT_ACTION)
    TransformedFlow(ForgotPasswordFlow(editorActions, activity, 0), 20)
        .onEach(submitOnEditorAction(activity))
        .launchIn(this)
    val submit = activity.binding.submit
    val clicks = FlowConverters.clicks(submit)
    TransformedFlow(ForgotPasswordFlow(clicks, activity, 1), 21)
        .onEach(submitOnClick(activity))
        .launchIn(this)
    activity.viewModel.resetResult
        .onEach(showResetResult(activity))
        .launchIn(this)
}

/**
 * The Boolean is ignored; the email is read from the field when the action is emitted.
 */
fun submitOnEditorAction(activity: ForgotPasswordActivity): suspend (Boolean) -> Unit = {
    val viewModel = activity.viewModel
    val email = activity.binding.email.text.toString()
    viewModel.emailRequests.submit(email)
}

/**
 * Same as the editor action: the current field text is submitted on each click.
 */
fun submitOnClick(activity: ForgotPasswordActivity): suspend (Boolean) -> Unit = {
    val viewModel = activity.viewModel
    val email = activity.binding.email.text.toString()
    viewModel.emailRequests.submit(email)
}

fun showResetResult(activity: ForgotPasswordActivity): suspend (Resource<Session>) -> Unit = { resource ->
    when (resource.status.ordinal) {
        1 -> {
            activity.showProgress(false)
            val bundle = Bundle()
            val session: Session? = resource.data
            // A null session stores a null extra.
            bundle.putString("extra_session", session?.id)
            Intents.startActivity(activity, ConfirmCodeActivity::class, bundle, 12)
        }
        2 -> {
            activity.showProgress(false)
            val error = resource.error
            // With no error, progress is hidden and no message is shown.
            if (error != null) {
                ErrorUi.showError(error, activity, null, 6)
            }
        }
        0 -> activity.showProgress(true)
        else -> throw NoWhenBranchMatchedException()
    }
}
