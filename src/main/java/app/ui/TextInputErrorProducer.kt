/*
 * While the producer is open, an ErrorClearingTextWatcher built on the layout listens to the edit
 * text; closing or cancelling the producer removes it again.
 */
package app.ui

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import inputlayout.ErrorClearingTextWatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Any?>.TextInputErrorProducer(
    layout: TextInputLayout,
    editText: TextInputEditText
) {
    val textWatcher = ErrorClearingTextWatcher(layout)
    editText.addTextChangedListener(textWatcher)
    awaitClose { editText.removeTextChangedListener(textWatcher) }
}
