/*
 * Sets up the client-section row of a RecyclerView. On creation it gets its views through
 * OrderConfirmViewBinder and adds filters, error-clearing watchers and phone formatting. It sends
 * each field's text changes to its own ClientInfoTextWatcher. The request-code and confirm-code
 * buttons and the email toggle share the adapter's click listener, and each is tagged with this
 * holder. updateEmailField changes the email field and the keyboard action chain, and
 * showResendButton shows the controls for resending and entering a code.
 */
package app.order

import android.os.CountDownTimer
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ClientSectionBinding
import app.delegate.ViewBindingDelegate
import app.ui.setUnderlinedText
import com.quarovex.saas.directions.R
import text.input.PhoneInputWatcher
import text.input.SanitizingInputFilter
import inputlayout.ErrorClearingTextWatcher
import androidx.core.widget.doOnTextChanged

class ClientInfoViewHolder(
    itemView: View,
    clickListener: ClientSectionAdapter,
    editorActionListener: ClientSectionAdapter,
    nameOnTextChanged: ClientInfoTextWatcher,
    phoneOnTextChanged: ClientInfoTextWatcher,
    emailOnTextChanged: ClientInfoTextWatcher,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The binding comes from OrderConfirmViewBinder, which throws if any expected child view is
     * missing from the item view.
     */
    val viewBinding by ViewBindingDelegate(OrderConfirmViewBinder())
    var resendTimer: CountDownTimer? = null

    init {
        with(viewBinding) {
            // Assigning the array replaces any filters set earlier, such as ones from the layout,
            // so SanitizingInputFilter is the email field's only filter.
            email.filters = arrayOf(SanitizingInputFilter())
            name.addTextChangedListener(ErrorClearingTextWatcher(nameInput))
            email.addTextChangedListener(ErrorClearingTextWatcher(emailInput))

            phone.apply {
                addTextChangedListener(ErrorClearingTextWatcher(viewBinding.phoneInput))
                addTextChangedListener(PhoneInputWatcher())
                // This also replaces earlier filters, which leaves an 18-character cap as the
                // phone field's only filter.
                filters = arrayOf(InputFilter.LengthFilter(18))
                // An empty phone field gets its text set once, on its first focus (as FocusChangeHandler's
                // first branch does).
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus && text.isNullOrEmpty()) {
                        setText("")
                        onFocusChangeListener = null
                    }
                }
            }



            // These watchers are added after the error-clearing and phone watchers, so on each
            // text change they are called after them.
            name.doOnTextChanged(nameOnTextChanged)
            phone.doOnTextChanged(phoneOnTextChanged)
            email.doOnTextChanged(emailOnTextChanged)
            // Only phone and email get the adapter's editor-action listener. The name field gets
            // none here.
            phone.setOnEditorActionListener(editorActionListener)
            email.setOnEditorActionListener(editorActionListener)

            requestCode.apply {
                tag = this@ClientInfoViewHolder
                setOnClickListener(clickListener)
            }

            confirmCode.apply {
                tag = this@ClientInfoViewHolder
                setOnClickListener(clickListener)
            }

            emailHaveOrNot.apply {
                tag = this@ClientInfoViewHolder
                setOnClickListener(clickListener)
            }

            loyaltyWarningText.movementMethod = LinkMovementMethod.getInstance()
        }
    }



    /**
     * The toggle label offers the opposite choice. When email is wanted, phone's Next action moves
     * focus to email, which ends with Done. Otherwise phone ends with Done and has no next focus.
     * IME_FLAG_NO_EXTRACT_UI is kept in every case.
     */
    fun updateEmailField(clientWantsEmail: Boolean) {
        with(viewBinding) {
            emailHaveOrNot.setText(
                if (clientWantsEmail) R.string.label_i_dont_have_email
                else R.string.label_i_have_email
            )
            emailHaveOrNot.setUnderlinedText()
            emailInput.isVisible = clientWantsEmail
            if (clientWantsEmail) {
                phone.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
                phone.nextFocusDownId = R.id.email
                email.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
            } else {
                phone.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
                phone.nextFocusDownId = View.NO_ID
            }
        }
    }
}

/**
 * Hides the resend info and shows the request-code button, relabelled for resending, with the code
 * input and the confirm button. Only visibility and that one label change.
 */
fun ClientSectionBinding.showResendButton() {

    resendInfo.isVisible = false
    requestCode.isVisible = true
    requestCode.text = root.context.getText(R.string.label_resend_code_sms)
    codeInput.isVisible = true
    confirmCode.isVisible = true
}
