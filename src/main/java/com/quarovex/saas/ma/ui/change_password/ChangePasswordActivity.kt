/*
 * Lets the user set a new password in one of two modes: restoring with a token passed in the
 * launch intent, where only the new password is entered, or changing it, where the old and the new
 * password are entered. onCreate reads the token and hides the old-password views when it is
 * present, then starts a collector that runs while the activity is at least STARTED.
 * submitPassword checks the fields and sends the values to the view model's restore or change
 * call, chosen by the token read in onCreate.
 */
package com.quarovex.saas.ma.ui.change_password

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.changepassword.ChangePasswordViewModel
import app.changepassword.LifecycleRepeatCollector
import app.chat.ChatButtonBindings
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ActivityChangePasswordBinding
import com.quarovex.saas.ma.databinding.IncludeAppBarBinding
import app.common.viewBinding
import kotlinx.coroutines.launch
import text.input.PhoneValidator
import inputlayout.ErrorClearingTextWatcher
import voicesearch.InjectingActivity

class ChangePasswordActivity : InjectingActivity() {

    val viewBinding by viewBinding(ActivityChangePasswordBinding::bind)
    /**
     * Binds against the root of the main binding, so it is only usable after setContentView has
     * run in onCreate.
     */
    private val appBarViewBinding by viewBinding { IncludeAppBarBinding.bind(viewBinding.root) }
    override val screenTitle: String get() = "Смена пароля"
    /**
     * Must be assigned before viewModel is first read, because the lazy viewModels delegate calls
     * it at that moment and an unset lateinit throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel by viewModels<ChangePasswordViewModel> { viewModelFactory }
    private var restoreToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        // Adds bottom padding equal to the system bar height and returns the insets unchanged, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            insets
        }
        setSupportActionBar(appBarViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.label_new_password)
        restoreToken = intent.extras?.getString("extra_restore_token")
        with(viewBinding) {
            // The current password is not asked for when restoring by token
            oldPassword.isGone = restoreToken != null
            oldPasswordInput.isGone = restoreToken != null
            // The end icon may be absent, hence the safe call; when present, its minimum height is
            // raised to the base_40 dimension.
            oldPasswordInput.findViewById<View>(R.id.text_input_end_icon)?.let { icon ->
                icon.minimumHeight = icon.resources.getDimensionPixelSize(R.dimen.base_40)
            }
            newPasswordInput.findViewById<View>(R.id.text_input_end_icon)?.let { icon ->
                icon.minimumHeight = icon.resources.getDimensionPixelSize(R.dimen.base_40)
            }
            // Each watcher is given the layout whose error it clears as the user edits the paired
            // field.
            oldPassword.addTextChangedListener(ErrorClearingTextWatcher(oldPasswordInput))
            newPassword.addTextChangedListener(ErrorClearingTextWatcher(newPasswordInput))
        }
        lifecycleScope.launch {
            // The fields, the button and the outcomes are collected only while the activity is at
            // least STARTED, and again each time it returns to that state.
            LifecycleRepeatCollector(this@ChangePasswordActivity, Lifecycle.State.STARTED, this@ChangePasswordActivity)()
        }
        ChatButtonBindings.bindButton(this, viewBinding.chat.chatButton)
    }

    fun submitPassword() = with(viewBinding) {
        // A failed check returns from the with block before any view-model call, and the old
        // password is checked before the new one.
        if (!PhoneValidator.validate(oldPassword, oldPasswordInput, null) { getString(R.string.error_old_password) }) return@with
        if (!PhoneValidator.validate(newPassword, newPasswordInput, null) { getString(R.string.error_new_password) }) return@with
        // Copied into a local value so the null check smart-casts, which the mutable property does
        // not allow.
        val token = restoreToken
        if (token != null) {
            viewModel.restore(token, newPassword.text.toString())
        } else {
            viewModel.change(
                oldPassword.text.toString(),
                newPassword.text.toString()
            )
        }
    }

}
