/*
 * Runs the OAuth sign-in and reads SMS codes for it. On creation it puts the auth code from the
 * intent arguments into the view model and adds each WebView the view model emits to the root
 * layout. While started, it collects the view model's result state, result flow and loading flag.
 * In parallel, an SMS Retriever receiver registered in onCreate launches the consent screen for an
 * incoming SMS and passes the returned text to viewModel.onSmsCodeReceived. onDestroy unregisters
 * that receiver and resets the WebView's client.
 */
package com.quarovex.saas.ma.ui.oauth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.quarovex.saas.directions.R as AppResources
import app.common.viewBinding
import app.statusmaps.OAuthActivityArgs
import app.statusmaps.OAuthResultCollector
import app.statusmaps.OAuthStatusCollector
import databinding.ActivityOauthBinding
import databinding.IncludeAppBarBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.statusmaps.OAuthViewModel
import timber.log.Timber
import voicesearch.InjectingActivity

class OAuthActivity : InjectingActivity() {

    override val screenTitle: String = "Авторизация"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModelProvider by lazy {
        ViewModelProvider(this, viewModelFactory)
    }

    /**
     * Built by the injected factory; as a ViewModel it survives configuration changes, so
     * authHelper's WebView and the flows persist across rotation.
     */
    val viewModel by viewModels<OAuthViewModel> { viewModelFactory }

    private val viewBinding: ActivityOauthBinding by viewBinding(ActivityOauthBinding::bind)

    /**
     * Bound to the same root view as the main binding, so the toolbar is looked up inside the
     * activity layout.
     */
    private val appBarViewBinding: IncludeAppBarBinding by viewBinding { IncludeAppBarBinding.bind(viewBinding.root) }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Timber.i("Разрешение на работу с Notifications: $isGranted")
            // Asked right after the sign-in; whatever the answer, the sign-in is done.
            setResult(RESULT_OK)
            finish()
        }

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == RESULT_OK) {
                // The consent screen returns the full SMS text under EXTRA_SMS_MESSAGE; a
                // cancelled result, null data or missing extra is ignored, so no code reaches the
                // view model.
                val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                message?.let {
                    viewModel.onSmsCodeReceived(it)
                }
            }
        }

    // Receives the SMS user consent intent and shows the consent dialog.
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other action, missing extras or a missing or non-Status status ends quietly with
            // no dialog.
            if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
            val extras = intent.extras ?: return
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
            // Only SUCCESS launches consent; other codes, such as a timeout, are dropped.
            if (status.statusCode == CommonStatusCodes.SUCCESS) {
                val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
                activityResultLauncher.launch(consentIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.layout.activity_oauth)

        // Подключение SMS Retriever.
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only senders holding SmsRetriever.SEND_PERMISSION can deliver; exported because the
        // broadcast comes from outside this app's process.
        ContextCompat.registerReceiver(
            this,
            smsReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Запрос согласия пользователя на получение SMS кодов.
        SmsRetriever.getClient(this).startSmsUserConsent(null)

        // Pads the root by the status bar height so the content clears it; the insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        setSupportActionBar(appBarViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(AppResources.string.title_auth))
        // The provider chosen on the sign-in screen starts the sign-in.
        viewModel.authCodeState.value = OAuthActivityArgs.fromBundle(intent.extras ?: Bundle()).authCode
        // Each non-null WebView emitted is added to the root layout. Observed before the state's
        // collectors start, so at each start the web view is there when a loaded state is read.
        viewModel.authHelper.observe(this) { webView ->
            webView?.let { viewBinding.root.addView(it) }
        }
        // The three collectors run only while STARTED; they are cancelled on stop and restarted on
        // the next start, and a new collector object handles each emitted value.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.resultState.collect { OAuthStatusCollector(this@OAuthActivity).emit(it) } }
                launch { viewModel.resultFlow.collect { OAuthResultCollector(this@OAuthActivity).emit(it) } }
                // Collected in the block's own coroutine, beside the two launched children, so all
                // three run together.
                viewModel.isLoading.collect { showProgress(it) }
            }
        }
    }

    override fun onDestroy() {
        // The WebView lives in the view model and can outlive this activity, so its client is
        // swapped for a default one here.
        viewModel.authHelper.value?.webViewClient = WebViewClient()
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // to a destroyed activity.
        unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    fun showProgress(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        viewBinding.progress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
