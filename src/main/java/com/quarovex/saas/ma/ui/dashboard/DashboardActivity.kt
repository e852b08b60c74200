/*
 * Hosts the e-mail sign-in and sign-up form as two tabs, picking the starting tab from saved state
 * or the launch extra. While started, it collects the view model's validation state to enable
 * submit, show field errors and redraw the active tab, and it opens an error dialog for failed
 * states. The current tab lives in tabIndex, which the save hook, the tab redraw and the screen
 * names all read.
 */
package com.quarovex.saas.ma.ui.dashboard

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.chat.ChatButtonBindings.bindButton
import app.common.viewBinding
import app.dashboard.AuthViewModel
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge
import app.dashboard.InputValidationCollector
import app.dashboard.LifecycleObserverBlock
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.ActivityDashboardBinding
import com.quarovex.saas.ma.databinding.IncludeAppBarBinding
import com.quarovex.saas.config.AppConfig
import config.AppConfigHolder
import inputlayout.ErrorClearingTextWatcher
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.setClickableSpanText
import voicesearch.InjectingActivity
import com.quarovex.core.ui.R as CoreR

class DashboardActivity : InjectingActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built through the injected factory, so viewModelFactory must be injected before this is
     * first read.
     */
    val viewModel: AuthViewModel by viewModels { viewModelFactory }
    val viewBinding by viewBinding(ActivityDashboardBinding::bind)
    val binding: ActivityDashboardBinding get() = viewBinding
    private val appBarViewBinding by viewBinding { IncludeAppBarBinding.bind(viewBinding.root) }

    /**
     * 0 is the sign-in tab and 1 the sign-up tab; showTabContent changes the form only for these
     * two values.
     */
    var tabIndex: Int = 0

    /**
     * Whatever the user answers to the permission request, the activity finishes.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // Returning CONSUMED stops the insets from being dispatched further, so no child view pads
        // itself for the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        setSupportActionBar(appBarViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.title_auth))
        // A saved tab wins over the launch extra; a first start with type = register opens tab 1,
        // while a missing or unknown type falls back to 0.
        tabIndex = savedInstanceState?.getInt(stateTab) ?: when (intent.getStringExtra(type)) {
            login -> 0
            register -> 1
            else -> 0
        }
        viewBinding.apply {
            // The second argument selects the tab, so for tabIndex 0 or 1 exactly one tab starts
            // selected.
            tabLayout.addTab(
                tabLayout.newTab().setText(R.string.button_sign_in_tab)
                    .setCustomView(R.layout.item_tab),
                tabIndex == 0
            )
            tabLayout.addTab(
                tabLayout.newTab().setText(R.string.button_sign_up_tab)
                    .setCustomView(R.layout.item_tab),
                tabIndex == 1
            )
            // Typing in a field removes the error shown on its input layout.
            email.addTextChangedListener(ErrorClearingTextWatcher(emailInput))
            password.addTextChangedListener(ErrorClearingTextWatcher(passwordInput))
            // The safe call skips the minimum height when the layout has no end icon view.
            passwordInput.findViewById<View>(R.id.text_input_end_icon)?.apply {
                minimumHeight = resources.getDimensionPixelSize(R.dimen.base_40)
            }
            bindButton(this@DashboardActivity, chat.chatButton)
        }
        // The tabs, the form's submit, the progress and the signed-in account are collected while started.
        lifecycleScope.launch { LifecycleObserverBlock(this@DashboardActivity, Lifecycle.State.STARTED, this@DashboardActivity).run() }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Every emission re-renders the current tab, which also reloads the app config
                    // each time.
                    viewModel.validationState.collect {
                        viewBinding.confirm.isEnabled = it.isSuccess
                        viewBinding.emailInput.error = it.email
                        viewBinding.passwordInput.error = it.password
                        showTabContent(tabIndex)
                    }
                }
                // A refused sign-in or registration shows the shop's answer (the states held
                // from before this start are not shown again).
                launch {
                    // Only ERROR resources with a non-null error open the dialog.
                    merge(viewModel.uiState.drop(1), viewModel.submitState.drop(1)).collect {
                        (it as Resource<*>).takeIf { r -> r.status == Resource.Status.ERROR }?.error?.showErrorDialog(this@DashboardActivity)
                    }
                }
            }
        }
    }

    /** The e-mail is filled and is an address; else its field tells why. */
    suspend fun validateEmail(): Boolean = validated(0)

    /** The password is filled; else its field tells so. */
    suspend fun validatePassword(): Boolean = validated(1)

    /**
     * Emits null into a collector built for the mode and reads back what its callback reported;
     * valid stays false unless the callback receives true before emit returns. Mode 0 is used for
     * the e-mail and mode 1 for the password.
     */
    private suspend fun validated(mode: Int): Boolean {
        var valid = false
        InputValidationCollector({ valid = it == true }, this, mode).emit(null)
        return valid
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so the tab survives recreation and is read back at the start of onCreate.
        outState.putInt(stateTab, tabIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * The confirm button turns invisible rather than gone, so it keeps its place while the
     * progress shows.
     */
    fun setProgressVisible(visible: Boolean) {
        viewBinding.progress.isVisible = visible
        viewBinding.confirm.isInvisible = visible
    }

    suspend fun showTabContent(tab: Int) {
        // The app config is reloaded before the form is switched to the given tab
        AppConfigHolder.update(AppConfig.load(this))
        // tabIndex is set even for values other than 0 and 1, which leave the views unchanged.
        tabIndex = tab
        when (tab) {
            0 -> {
                viewBinding.apply {
                    title.text = resources.getString(R.string.label_email_sign_in_clarification)
                    agreement.setClickableSpanText(
                        R.string.label_sign_in_agreement,
                        CoreR.color.red
                    ) {
                        // Tapping the highlighted span asks the view model to open the matching
                        // agreement.
                        viewModel.openSignInAgreement()
                    }
                    confirm.setText(R.string.button_sign_in_short)
                    signInHint.isVisible = true
                }
            }
            1 -> {
                viewBinding.apply {
                    title.text = getString(R.string.label_email_sign_up_clarification)
                    agreement.setClickableSpanText(
                        R.string.label_sign_up_agreement,
                        CoreR.color.red
                    ) {
                        viewModel.openSignUpAgreement()
                    }
                    confirm.setText(R.string.button_sign_up_short)
                    signInHint.isVisible = false
                }
            }
        }
    }

    companion object {

        private const val stateTab = "state_tab"
        private const val type = "type"
        const val login = "login"
        const val register = "register"
    }

    override val screenTitle: String
        get() = "Авторизация по почте"

    /**
     * Follows tabIndex, so it names the tab shown; other indexes give an empty string.
     */
    override val secondaryName: String
        get() = when (tabIndex) {
            0 -> "Вход"
            1 -> "Регистрация"
            else -> ""
        }
}
