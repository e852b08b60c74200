package text.input

import android.util.Patterns
import android.widget.EditText
import androidx.core.view.isGone
import com.google.android.material.textfield.TextInputLayout
import com.quarovex.saas.directions.R

/**
 * The rules of the contact fields: a phone number is a Russian one, as the phone field formats it
 * ("+7 (916) 123-45-67": 11 digits, the first a 7 or an 8); an e-mail is an e-mail address. A
 * field that fails shows the reason on its layout, or on itself without one.
 */
object PhoneValidator {

    @JvmStatic
    fun isValidPhone(phone: String): Boolean {
        val digits = phone.filter { it.isDigit() }
        return digits.length == 11 && (digits[0] == '7' || digits[0] == '8')
    }

    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** [field] is filled, or hidden (the screen does not ask it); else the error is [error], or what [errorText] gives. */
    @JvmStatic
    fun validate(field: EditText, layout: TextInputLayout?, error: String?, errorText: () -> String? = { null }): Boolean =
        show(field.isGone || field.text?.toString()?.isNotBlank() == true, field, layout) { error ?: errorText() }

    /**
     * [field] holds a whole phone number; else its layout says so. [onValid] runs once it does (the
     * profile moves the focus off the field with it).
     */
    @JvmStatic
    fun validate(field: EditText, layout: TextInputLayout?, onValid: () -> Unit): Boolean =
        show(isValidPhone(field.text?.toString().orEmpty()), field, layout) {
            field.context.getString(R.string.error_phone_length_not_valid)
        }.also { if (it) onValid() }

    /** [field] holds an e-mail address; else the error is what [errorText] gives. */
    @JvmStatic
    fun validateFormat(field: EditText, layout: TextInputLayout?, errorText: () -> String?): Boolean =
        show(isValidEmail(field.text?.toString().orEmpty()), field, layout, errorText)

    private fun show(valid: Boolean, field: EditText, layout: TextInputLayout?, errorText: () -> String?): Boolean {
        val message = if (valid) null else errorText()
        if (layout != null) layout.error = message else field.error = message
        return valid
    }
}
