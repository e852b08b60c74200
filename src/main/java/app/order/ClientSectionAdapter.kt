/*
 * Drives a one-section list that collects the client's name, phone and optional email and runs SMS
 * verification. State lives in the adapter's fields. The setters change it only on a real
 * difference and then rebind item 0. bindSectionItem picks what to redraw from the payloads: 1
 * shows validation errors, 2 highlights the verification hint, 3 skips the verification and field
 * updates, and no payload rebuilds everything including the field text. User actions leave the
 * adapter as events on the shared flows, and every view holder gets the same listeners.
 */
package app.order

import android.content.res.ColorStateList
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.items.SectionAdapter
import app.common.highlight
import text.input.PhoneValidator
import text.input.PhoneValidator.isValidEmail
import text.input.PhoneValidator.isValidPhone
import com.quarovex.data.valueobject.StoreWarning
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ClientSectionAdapter : SectionAdapter(), View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Starts with no name, phone or email and with the email option off; outside code changes it
     * only through setClient, which rebinds.
     */
    var client = ClientInfo(null, null, null, false)
        private set
    var needVerification = false
        private set
    var resendDeadline: Long? = null
        private set
    /**
     * Unlike the other state, assigning this does not rebind; it is shown on the next bind that
     * carries neither payload 1 nor payload 2.
     */
    var warning: StoreWarning? = null

    /**
     * Five buffer slots, no replay: late collectors get no earlier event.
     * tryEmit returns false and drops the event if subscribers fall behind a full buffer.
     */
    val clientChangeEvents = MutableSharedFlow<ClientInfo>(extraBufferCapacity = 5)
    /**
     * Fired by the request-code button.
     */
    val requestCodeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    /**
     * Carries the entered code text when the confirm button is clicked.
     */
    val confirmCodeEvents = MutableSharedFlow<String>(extraBufferCapacity = 5)
    /**
     * Fired when the keyboard's Done action is used.
     */
    val imeSubmitEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

    /**
     * One watcher per field, told apart by the second argument and shared by every holder the
     * adapter creates.
     */
    private val nameChangeListener = ClientInfoTextWatcher(this, 0)
    private val phoneChangeListener = ClientInfoTextWatcher(this, 1)
    private val emailChangeListener = ClientInfoTextWatcher(this, 2)

    override fun sectionCount() = 1

    fun validate(): Boolean {
        val name = client.name
        val phone = client.phone
        val email = client.email
        // Email is checked only when the client wants it; a missing name, or a missing or invalid
        // phone, fails at once.
        val valid = !name.isNullOrEmpty() && phone != null && isValidPhone(phone) &&
            (!client.wantsEmail || (email != null && isValidEmail(email)))
        if (!valid) {
            // On failure the list returns to the top and, once layout has run, item 0 is rebound
            // with payload 1 so the field errors appear.
            scrollTo(0, 0)
            runAfterLayout { notifyItemChanged(0, 1) }
        }
        return valid
    }

    fun setClient(value: ClientInfo) = if (client != value) {
        client = value
        // No payload means a full rebind, which also rewrites the name, phone and email fields.
        notifyItemChanged(0)
    } else {
    }

    fun setNeedVerification(value: Boolean) = if (needVerification != value) {
        needVerification = value
        // The payload is a fresh Any, so the bind takes the partial path: the warning and
        // verification views are refreshed, but the field text stays as typed.
        notifyItemChanged(0, Any())
    } else {
    }

    fun setResendDeadline(value: Long?) = if (resendDeadline != value) {
        resendDeadline = value
        notifyItemChanged(0, Any())
    } else {
    }

    override fun onClick(v: View) {
        // The holder stores itself in the clicked view's tag; clicks from views without it are
        // ignored.
        if (v.tag is ClientInfoViewHolder) {
            (v.tag as ClientInfoViewHolder).run {
                when (v.id) {
                    R.id.requestCode -> requestCodeEvents.tryEmit(Unit)
                    R.id.confirmCode -> confirmCodeEvents.tryEmit(viewBinding.code.text.toString())
                    // Toggles wantsEmail in place and updates the email field directly, without
                    // rebinding; turning it on moves focus to the email field.
                    R.id.emailHaveOrNot -> client.run {
                        wantsEmail = !wantsEmail
                        updateEmailField(wantsEmail)
                        if (wantsEmail) viewBinding.email.requestFocus()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?) =
        when (actionId) {
            // Only Done is consumed; other actions return false so the default handling runs.
            EditorInfo.IME_ACTION_DONE -> {
                imeSubmitEvents.tryEmit(Unit)
                true
            }
            else -> false
        }

    /**
     * Cancels the countdown so a recycled holder is not updated by a timer from its previous
     * binding.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ClientInfoViewHolder).resendTimer?.cancel()
    }

    override fun bindSectionItem(holder: RecyclerView.ViewHolder, sectionIndex: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as ClientInfoViewHolder
        // The state is copied into locals once, so the branches below read one consistent
        // snapshot.
        val client = client
        val needVerification = needVerification
        val resendDeadline = resendDeadline
        val warning = warning

        viewHolder.viewBinding.run {
            // Errors are cleared first, then the checks run in the order name, phone, email, each
            // only if the one before passed, so the first invalid field takes the focus.
            if (payloads != null && payloads.contains(1)) {  // Validate the fields.
                val wantsEmail = client.wantsEmail
                nameInput.error = null
                phoneInput.error = null
                emailInput.error = null
                val context = root.context
                if (orFocus(PhoneValidator.validate(name, nameInput, context.getString(R.string.error_field_required)), FocusRequester(this, 0))) {
                    val phoneValid = isValidPhone(phone.text.toString())
                    phoneInput.error = if (phoneValid) null else context.getString(R.string.error_phone_not_valid)
                    // Email is checked only when the client wants email.
                    if (orFocus(phoneValid, FocusRequester(this, 2)) && wantsEmail) {
                        orFocus(PhoneValidator.validateFormat(email, emailInput) { context.getString(R.string.error_email_not_valid) }, FocusRequester(this, 1))
                    }
                }
            } else {
                if (payloads != null && payloads.contains(2)) {  // Highlight the verification hint.
                    highlight(needVerificationText)
                } else {  // Apply warning.
                    if (warning != null) {
                        loyaltyWarning.run {
                            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(warning.getColor(context)))
                            loyaltyWarningText.text = warning.spannedText
                            isVisible = true
                        }
                    } else {
                        loyaltyWarning.isGone = true
                    }
                    if (payloads == null || !payloads.contains(3)) {  // Verification state and field values.
                        if (needVerification) {
                            needVerificationText.isVisible = true
                            // With no deadline only the send button shows; a future deadline shows
                            // code entry and a countdown; a past deadline shows the resend button.
                            if (resendDeadline == null) {
                                resendInfo.isGone = true
                                requestCode.isVisible = true
                                requestCode.text = root.context.getText(R.string.label_send_code_sms)
                                codeInput.isGone = true
                                confirmCode.isGone = true
                            } else if (resendDeadline > System.currentTimeMillis()) {
                                resendInfo.isVisible = true
                                requestCode.isGone = true
                                codeInput.isVisible = true
                                confirmCode.isVisible = true
                                // The earlier timer is cancelled so only one countdown drives this
                                // holder; for a deadline 30000 ms from now the new timer runs for
                                // 30000 ms.
                                viewHolder.resendTimer?.cancel()
                                viewHolder.resendTimer = RetryCountDownTimer(
                                    this, resendDeadline, viewHolder, resendDeadline - System.currentTimeMillis()
                                ).start()
                            } else {
                                showResendButton()
                            }
                        } else {
                            needVerificationText.isGone = true
                            resendInfo.isGone = true
                            requestCode.isGone = true
                            codeInput.isGone = true
                            confirmCode.isGone = true
                        }
                        // Field text is written only on a full bind, so partial updates with Any()
                        // payloads do not overwrite what the user is typing.
                        if (payloads == null || payloads.isEmpty()) {
                            name.setText(client.name)  // Display restored data.
                            phone.setText(client.phone)
                            email.setText(client.email)
                            viewHolder.updateEmailField(client.wantsEmail)
                        }
                    }
                }
            }
        }
    }

    /** A field that failed its rule takes the focus. */
    private fun orFocus(valid: Boolean, focus: Function0<*>) = valid.also { if (!it) focus() }

    override fun getLayoutRes(sectionIndex: Int) = R.layout.client_section

    /**
     * Each holder gets the adapter as its click and editor-action listener, plus the three shared
     * text watchers.
     */
    override fun createSectionHolder(viewType: Int, itemView: View) = ClientInfoViewHolder(
        itemView, this, this, nameChangeListener, phoneChangeListener, emailChangeListener
    )
}
