package confirmcode

import android.os.CountDownTimer
import app.ui.order_rate.ClickHandler
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.confirm_code.ConfirmCodeActivity
import kotlin.jvm.internal.Ref
import spans.setClickableSpanText
import com.quarovex.core.ui.R as CoreR

/**
 * Counts down from ref.element milliseconds and ticks once per second.
 */
class ResendCountDownTimer(
    ref: Ref.LongRef,
    private val activity: ConfirmCodeActivity,
) : CountDownTimer(ref.element, 1000L) {

    /**
     * When time runs out, the label becomes a red clickable resend link.
     */
    override fun onFinish() {
        val resendCode = activity.binding.resendCode
        val resendMessage: Int = R.string.label_resend_code
        val clickHandler = ClickHandler(
            activity,
            5
        )
        setClickableSpanText(
            resendCode,
            resendMessage,
            CoreR.color.red,
            clickHandler
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        // Keeps the remaining milliseconds on the activity.
        activity.tick = millisUntilFinished
        // Whole seconds, truncated: 4999 ms shows 4.
        activity.binding.resendCode.text = activity.getString(
            R.string.label_resend_code_disabled,
            activity.tick / 1000
        )
    }
}
