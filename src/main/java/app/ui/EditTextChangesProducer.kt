/*
 * Attaches a CapitalizeTextWatcher to the edit text for as long as the surrounding producer stays
 * open, and detaches it on close.
 */
package app.ui

import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import text.input.CapitalizeTextWatcher

suspend fun ProducerScope<*>.EditTextChangesProducer(editText: TextInputEditText) {
    val textWatcher = CapitalizeTextWatcher()
    editText.addTextChangedListener(textWatcher)
    awaitClose { editText.removeTextChangedListener(textWatcher) }
}
