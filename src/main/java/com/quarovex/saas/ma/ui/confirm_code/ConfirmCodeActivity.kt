/*
 * Runs the screen where the user enters a five-character confirmation code for the session id
 * taken from the "extra_session" intent extra. Three triggers are merged and filtered to a
 * full-length code: the code reaching five characters, the keyboard action and the confirm button.
 * While resumed, each such code is posted with the session id to viewModel.getCodeRequests(). A
 * ResendCountDownTimer starts in onCreate and is cancelled in onDestroy, and its starting value
 * can be restored from the saved state key "state_tick". The view model's session and code results
 * go back to ConfirmCodeResultHandler, built with a different number for each.
 */
package com.quarovex.saas.ma.ui.confirm_code

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.chat.ChatButtonBindings
import app.common.clicks
import app.common.viewBinding
import inputlayout.ErrorClearingTextWatcher
import reactivecircus.flowbinding.android.widget.editorActionEvents
import reactivecircus.flowbinding.android.widget.textChanges
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ActivityConfirmCodeBinding
import com.quarovex.saas.ma.databinding.IncludeAppBarBinding
import confirmcode.ConfirmCodeResultHandler
import confirmcode.ConfirmCodeViewModel
import confirmcode.ResendCountDownTimer
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import voicesearch.InjectingActivity

class ConfirmCodeActivity : InjectingActivity() {

    override val screenTitle: String get() = "Код подтверждения"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by viewModels<ConfirmCodeViewModel> { viewModelFactory }

    val viewBinding: ActivityConfirmCodeBinding by viewBinding(ActivityConfirmCodeBinding::bind)
    /**
     * The app bar include is bound from the same root view as the main binding, so it is valid
     * only after setContentView.
     */
    private val appBarViewBinding: IncludeAppBarBinding by viewBinding {
        IncludeAppBarBinding.bind(viewBinding.root)
    }

    /**
     * Null when the extra is missing, and then the let in the submit flow drops every code without
     * posting it.
     */
    var sessionId: String? = null

    private lateinit var timer: ResendCountDownTimer
    /**
     * onSaveInstanceState stores this field under "state_tick".
     */
    var tick: Long = 0

    /**
     * Starts from 20 000 ms when there is no saved state. With a saved bundle it uses the stored
     * "state_tick" value, and Bundle.getLong gives 0 if that key is absent.
     */
    fun startTimer(savedInstanceState: Bundle?) {
        var tick = 20_000L
        savedInstanceState?.let { tick = it.getLong("state_tick") }
        // onDestroy relies on this assignment: if startTimer never ran, reading the lateinit timer
        // throws.
        timer = ResendCountDownTimer(tick, this)
        timer.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_code)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            insets.consumeSystemWindowInsets()
        }
        setSupportActionBar(appBarViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        sessionId = intent.extras?.getString("extra_session")
        binding@ run {
            // LengthFilter(5) caps input at five characters, so the length == 5 checks below mean
            // the code is complete.
            viewBinding.code.filters = arrayOf(InputFilter.LengthFilter(5))
        }
        viewBinding.code.addTextChangedListener(ErrorClearingTextWatcher(viewBinding.codeInput))
        // Both trigger flows are mapped to Unit so they merge with the button clicks, and the
        // merged value is then replaced by the field's current text.
        val codeFlow = viewBinding.code.textChanges().filter { it.length == 5 }.map { }
        val editorActionFlow = viewBinding.code.editorActionEvents().map { }
        // the code is submitted when it is complete, on the keyboard action or on the button
        val flow = merge(
            codeFlow,
            editorActionFlow,
            viewBinding.confirm.clicks()
        ).map { viewBinding.code.text.toString() }
            .filter { it.length == 5 }
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        // Example: a click with "123" typed maps to "123" and is dropped by the length filter.
        // Typing the fifth digit and then pressing confirm posts the same code twice, because
        // nothing removes repeats. flowWithLifecycle collects only while RESUMED.
        flow.onEach { code ->
            sessionId?.let { viewModel.getCodeRequests().postValue(Pair(it, code)) }
        }.launchIn(lifecycleScope)

        ChatButtonBindings.bindButton(this, viewBinding.chatButtonInclude.chatButton)

        startTimer(savedInstanceState)

        // A resent code answers the resend; a confirmed code opens the password change.
        viewModel.sessionResult.observe(this) { ConfirmCodeResultHandler(this, 2).invoke(it) }

        viewModel.codeResult.observe(this) { ConfirmCodeResultHandler(this, 1).invoke(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the activity is destroyed.
        timer.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the value is inside the bundle that startTimer reads on the next
        // onCreate.
        outState.putLong("state_tick", tick)
        super.onSaveInstanceState(outState)
    }
}
