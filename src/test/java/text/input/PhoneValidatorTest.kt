/*
 * Checks PhoneValidator's phone and e-mail rules, and how its validate and validateFormat calls
 * set or clear a TextInputLayout's error.
 */
package text.input

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contact fields' rules: which phones and e-mails pass, and what a failing field shows. */
@RunWith(RobolectricTestRunner::class)
class PhoneValidatorTest {

    @Test
    fun aPhoneIsElevenDigitsStartingWithSevenOrEight() {
        // Brackets, dashes and spaces are ignored, and the remaining digits 79161234567 make
        // eleven, starting with 7.
        assertTrue(PhoneValidator.isValidPhone("+7 (916) 123-45-67"))
        assertTrue(PhoneValidator.isValidPhone("89161234567"))
        // Only ten digits remain, one short of eleven.
        assertFalse(PhoneValidator.isValidPhone("+7 (916) 123-45"))
        // There are eleven digits, but the first is 3.
        assertFalse(PhoneValidator.isValidPhone("+3 (916) 123-45-67"))
        // The surrounding spaces still pass, so the address is checked after trimming.
        assertTrue(PhoneValidator.isValidEmail(" anna@shop.example "))
        assertFalse(PhoneValidator.isValidEmail("anna@"))
    }

    @Test
    fun aFailingFieldShowsItsReasonAndAPassingOneClearsIt() {
        // TextInputLayout checks its context's theme when it is built, so the application context
        // is wrapped in the app's theme.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.quarovex.saas.directions.R.style.Theme_Megapteka
        )
        val field = EditText(context)
        val layout = TextInputLayout(context)

        // A field holding only spaces counts as empty, so validate fails and shows the message the
        // lambda gives.
        field.setText("  ")
        assertFalse(PhoneValidator.validate(field, layout, null) { "Введите email" })
        assertEquals("Введите email", layout.error)

        field.setText("anna@")
        // validate checks only that the field is filled, so the malformed address passes it and
        // then fails validateFormat.
        assertTrue(PhoneValidator.validate(field, layout, null) { "Введите email" })
        assertFalse(PhoneValidator.validateFormat(field, layout) { "Неверный email" })
        assertEquals("Неверный email", layout.error)

        field.setText("anna@shop.example")
        assertTrue(PhoneValidator.validateFormat(field, layout) { "Неверный email" })
        // A passing check clears the earlier error back to null.
        assertNull(layout.error)
    }
}
