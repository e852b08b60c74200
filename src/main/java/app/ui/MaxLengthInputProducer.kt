/*
 * Keeps a single length filter and a PhoneInputWatcher on the edit text while the producer is
 * open, replacing any filters set earlier.
 */
package app.ui

import android.text.InputFilter
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import text.input.PhoneInputWatcher

suspend fun ProducerScope<*>.MaxLengthInputProducer(editText: TextInputEditText) {
    val filters = arrayOf(InputFilter.LengthFilter(18))
    editText.filters = filters
    val textWatcher = PhoneInputWatcher()
    editText.addTextChangedListener(textWatcher)
    // Re-applies the current text so the new filter and watcher also process what is already
    // there.
    editText.setText(editText.text)
    awaitClose { editText.removeTextChangedListener(textWatcher) }
}
