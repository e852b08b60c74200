package app.validation

import android.util.Patterns
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks a form field and shows the reason on its layout when it fails: a field is filled (and, if
 * a pattern is given, matches it); an e-mail field holds an e-mail address.
 */
object InputValidation {

    @JvmStatic
    fun validateField(field: EditText, layout: TextInputLayout, pattern: Regex?, message: () -> String): Boolean {
        val text = field.text?.toString()?.trim().orEmpty()
        return check(text.isNotEmpty() && (pattern == null || pattern.matches(text)), layout, message)
    }

    @JvmStatic
    fun validateEmailField(field: EditText, layout: TextInputLayout, message: () -> String): Boolean =
        check(Patterns.EMAIL_ADDRESS.matcher(field.text?.toString()?.trim().orEmpty()).matches(), layout, message)

    private fun check(valid: Boolean, layout: TextInputLayout, message: () -> String): Boolean {
        layout.error = if (valid) null else message()
        return valid
    }
}
