package app.ui.views

import app.ui.EditTextChangesProducer
import app.ui.MaxLengthInputProducer
import app.ui.TextInputErrorProducer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// A field's input rules, in force while the flow is collected: its layout's error cleared on
// typing, the words capitalised, the phone formatted and held to its length.

fun TextInputEditText.textInputError(layout: TextInputLayout): Flow<Any?> = callbackFlow { TextInputErrorProducer(layout, this@textInputError) }

fun TextInputEditText.editTextChanges(): Flow<Any?> = callbackFlow { EditTextChangesProducer(this@editTextChanges) }

fun TextInputEditText.phoneLimitError(): Flow<Any?> = callbackFlow { MaxLengthInputProducer(this@phoneLimitError) }
