/*
 * Shows the password-recovery screen: the form is padded clear of the system bars, the toolbar
 * gets an up button, and the e-mail field gets an input filter and an error-clearing watcher.
 * While the activity is started, one coroutine mirrors the view model's loading flag onto the
 * progress indicator and the submit button. A second coroutine runs lifecycleStateCollector, and
 * the chat button is bound last.
 */
package com.quarovex.saas.ma.ui.forgot_password

import android.os.Bundle
import android.text.InputFilter
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.chat.ChatButtonBindings
import app.common.viewBinding
import app.forgotpassword.lifecycleStateCollector
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ActivityPasswordForgotBinding
import com.quarovex.saas.ma.databinding.IncludeAppBarBinding
import app.forgotpassword.ForgotPasswordViewModel
import text.input.SanitizingInputFilter
import javax.inject.Inject
import kotlinx.coroutines.launch
import inputlayout.ErrorClearingTextWatcher
import voicesearch.InjectingActivity

class ForgotPasswordActivity : InjectingActivity() {

    /**
     * A fixed string returned to InjectingActivity; the toolbar title is set separately from a
     * string resource in onCreate.
     */
    override val screenTitle: String get() = "Восстановление пароля"

    /**
     * Must be injected before viewModel is first read, because the viewModels lambda reads this
     * factory only on that first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by viewModels<ForgotPasswordViewModel> { viewModelFactory }
    val viewBinding by viewBinding(ActivityPasswordForgotBinding::bind)
    private val appBarViewBinding by viewBinding { IncludeAppBarBinding.bind(viewBinding.root) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before any binding is read, because
        // ActivityPasswordForgotBinding::bind works on an inflated view.
        setContentView(R.layout.activity_password_forgot)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The root is padded by the system bar sizes so the form does not sit under the status
            // or navigation bar; the insets are returned unconsumed, so child views still receive
            // them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        setSupportActionBar(appBarViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.label_remind_password_header)

        // Assigning the array replaces any filters the field already had, including ones set in
        // the layout.
        viewBinding.emailEditText.filters = arrayOf<InputFilter>(SanitizingInputFilter())

        viewBinding.emailEditText.addTextChangedListener(
            ErrorClearingTextWatcher(viewBinding.emailInput)
        )

        // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
        // starts it again on return; bindViewModel never returns on its own while collecting.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bindViewModel()
            }
        }
        // The e-mail is checked and sent while the screen is started.
        lifecycleScope.launch(block = lifecycleStateCollector(this, Lifecycle.State.STARTED, this))

        ChatButtonBindings.bindButton(this, viewBinding.chatButton.chatButton)
    }

    /**
     * isInvisible keeps the submit button's space, so true shows the progress and hides the button
     * without the form shifting, and false reverses both.
     */
    fun setLoading(isLoading: Boolean) {
        viewBinding.progress.isVisible = isLoading
        viewBinding.submit.isInvisible = isLoading
    }

    private suspend fun bindViewModel() {
        viewModel.loading.collect {
            setLoading(it)
        }
    }
}
