/*
 * Replaces each incoming value with a fresh check of one dashboard form field, so the Boolean it
 * receives is ignored, and passes the result to the wrapped collector. Mode 0 needs both
 * PhoneValidator checks on the e-mail input to pass, and the format check runs only after the
 * first succeeds; any other mode runs the one check on the password input.
 */
package app.dashboard

import com.quarovex.saas.ma.ui.dashboard.DashboardActivity
import kotlinx.coroutines.flow.FlowCollector
import text.input.PhoneValidator

class InputValidationCollector(
    private val collector: FlowCollector<Boolean?>,
    private val activity: DashboardActivity,
    private val mode: Int
) : FlowCollector<Boolean?> {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override suspend fun emit(value: Boolean?) {
        // mode 0 checks the e-mail field, any other mode the password field
        if (mode == 0) collector.emit(
            activity.binding.run { PhoneValidator.validate(email, emailInput, null, ValidationErrorLambda(activity, 1)) && PhoneValidator.validateFormat(
                email,
                emailInput,
                ValidationErrorLambda(activity, 2)
            )
            })
        else collector.emit(activity.binding.run { PhoneValidator.validate(password, passwordInput, null, ValidationErrorLambda(activity, 0)) })
    }
}
