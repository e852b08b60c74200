package confirmcode

import android.os.CountDownTimer
import android.view.View
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity
import app.ui.setClickableSpanText
import com.quarovex.core.ui.R as CoreR

/**
 * Counts down from millisInFuture milliseconds and ticks once per second.
 */
class ResendCountDownTimer(
    millisInFuture: Long,
    private val activity: ConfirmCodeActivity,
) : CountDownTimer(millisInFuture, 1000L) {

    /**
     * When time runs out, the label becomes a red clickable resend link.
     */
    override fun onFinish() {
        val resendCode = activity.viewBinding.resendCode
        val resendMessage: Int = R.string.label_resend_code
        // A tap asks for the code again under the same session; without a session it does nothing.
        val clickHandler = View.OnClickListener {
            activity.sessionId?.let { activity.viewModel.getSessionRequests().postValue(it) }
        }
        resendCode.setClickableSpanText(resendMessage, CoreR.color.red, clickHandler)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Keeps the remaining milliseconds on the activity.
        activity.tick = millisUntilFinished
        // Whole seconds, truncated: 4999 ms shows 4.
        activity.viewBinding.resendCode.text = activity.getString(
            R.string.label_resend_code_disabled,
            activity.tick / 1000
        )
    }
}
