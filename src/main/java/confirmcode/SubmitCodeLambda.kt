/*
 * Hides the keyboard, then posts the session id and the entered code text as a confirm request.
 * The Boolean value is ignored, and nothing is posted when there is no session id.
 */
package confirmcode

import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity
import app.common.hideKeyboard

class SubmitCodeLambda(
    private val activity: ConfirmCodeActivity,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        hideKeyboard(activity)
        val sessionId = activity.sessionId
        if (sessionId != null) {
            activity.viewModel.getCodeRequests().postValue(
                Pair(
                    sessionId,
                    activity.viewBinding.code.text.toString()
                )
            )
        }
    }
}
