/*
 * Turns each emission from an upstream flow into a validity flag for the email field and forwards
 * it to the wrapped collector. The emitted value itself is never read. Both variant branches run
 * the same two checks against the activity's email input and emit the result.
 */
package app.forgotpassword

import text.input.PhoneValidator
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.forgot_password.ForgotPasswordActivity
import kotlinx.coroutines.flow.FlowCollector

class EmailValidationCollector(
    val collector: FlowCollector<Boolean>,
    val activity: ForgotPasswordActivity,
    val variant: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val isValid: Boolean
        when (variant) {
            0 -> {
                val textInputEditText = activity.viewBinding.emailEditText
                val textInputLayout = activity.viewBinding.emailInput
                // The empty check runs first. Error texts are passed as lambdas, so the string
                // resource is looked up only if the validator invokes them.
                isValid = if (PhoneValidator.validate(textInputEditText, textInputLayout, null) { activity.getString(R.string.error_empty_email) }) {
                    val emailEditText = activity.viewBinding.emailEditText
                    val emailInputLayout = activity.viewBinding.emailInput
                    PhoneValidator.validateFormat(emailEditText, emailInputLayout) { activity.getString(R.string.error_wrong_email) }
                } else {
                    // When the first check fails, the format check is skipped and false is
                    // emitted.
                    false
                }
                collector.emit(isValid)
            }
            else -> {
                val textInputEditText = activity.viewBinding.emailEditText
                val textInputLayout = activity.viewBinding.emailInput
                isValid = if (PhoneValidator.validate(textInputEditText, textInputLayout, null) { activity.getString(R.string.error_empty_email) }) {
                    val emailEditText = activity.viewBinding.emailEditText
                    val emailInputLayout = activity.viewBinding.emailInput
                    PhoneValidator.validateFormat(emailEditText, emailInputLayout) { activity.getString(R.string.error_wrong_email) }
                } else {
                    false
                }
                collector.emit(isValid)
            }
        }
    }

}
