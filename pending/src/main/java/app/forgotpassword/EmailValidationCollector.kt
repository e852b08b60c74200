package app.forgotpassword

import app.validation.InputValidation
import com.quarovex.saas.ma.ui.forgot_password.ForgotPasswordActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream value into one Boolean for the email field. The variant only chooses the
 * EmailValidationLambda pair handed to the checks: 0 and 1, or 2 and 3 for any other value.
 */
class EmailValidationCollector(
    val collector: FlowCollector<Boolean>,
    val activity: ForgotPasswordActivity,
    val variant: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val isValid: Boolean
        when (variant) {
            0 -> {
                val textInputEditText = activity.viewBinding.email
                val textInputLayout = activity.viewBinding.emailInput
                // The format check runs only after the field check passes, so a failing field
                // gives false without calling validateEmailField.
                isValid = if (InputValidation.validateField(textInputEditText, textInputLayout, null, EmailValidationLambda(activity, 0))) {
                    val emailEditText = activity.viewBinding.email
                    val emailInputLayout = activity.viewBinding.emailInput
                    InputValidation.validateEmailField(emailEditText, emailInputLayout, EmailValidationLambda(activity, 1))
                } else {
                    false
                }
                // Exactly one result is emitted for every upstream value, whatever that value
                // holds.
                collector.emit(isValid)
            }
            else -> {
                val textInputEditText = activity.viewBinding.email
                val textInputLayout = activity.viewBinding.emailInput
                isValid = if (InputValidation.validateField(textInputEditText, textInputLayout, null, EmailValidationLambda(activity, 2))) {
                    val emailEditText = activity.viewBinding.email
                    val emailInputLayout = activity.viewBinding.emailInput
                    InputValidation.validateEmailField(emailEditText, emailInputLayout, EmailValidationLambda(activity, 3))
                } else {
                    false
                }
                collector.emit(isValid)
            }
        }
    }

}
