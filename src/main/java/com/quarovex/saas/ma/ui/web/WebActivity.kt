/*
 * Shows one web page in a WebView under a toolbar, with the title and the address both chosen by
 * the "args_type" integer extra. Types 1 to 4 each map to a string-resource title and to a key
 * that WebViewModel turns into an address through its url LiveData. Any other type, including a
 * missing extra that reads as 0, has no title and loads "args_url" directly. The root view is
 * padded by the bottom system-bar inset. On destroy, the page client is replaced by a plain
 * WebViewClient.
 */
package com.quarovex.saas.ma.ui.web

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import voicesearch.InjectingActivity
import com.quarovex.saas.directions.R
import app.databinding.ActivityWebBinding
import databinding.IncludeAppBarBinding
import javax.inject.Inject
import webpage.PageWebViewClient
import webpage.WebViewModel

class WebActivity : InjectingActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: WebViewModel by viewModels { viewModelFactory }
    val viewBinding by lazy { ActivityWebBinding.inflate(layoutInflater) }
    private val appBarViewBinding by lazy { IncludeAppBarBinding.bind(viewBinding.root) }

    /**
     * The intent is read again on every access. The type-to-title mapping here must match the
     * type-to-key mapping in onCreate: for example, type 3 gives label_about_app here and
     * "URL_ABOUT" there.
     */
    val argsTitle: String? get() = when (intent.getIntExtra("args_type", 0)) {
        2 -> getString(R.string.label_about_us)
        3 -> getString(R.string.label_about_app)
        1 -> getString(R.string.label_agreement)
        4 -> getString(R.string.label_how_to_order)
        else -> null
    }


    fun showProgress(show: Boolean) {
        viewBinding.progress.isVisible = show
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Only the bottom system-bar inset becomes padding. Returning CONSUMED stops the insets
        // from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        setSupportActionBar(appBarViewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // For raw-URL pages argsTitle is null, and screenTitle below turns that into an empty
        // string.
        title = argsTitle
        // PageWebViewClient receives this activity. onDestroy swaps it out before the activity
        // goes away.
        viewBinding.webView.webViewClient = PageWebViewClient(this)
        // Known pages resolve their address by key; any other type expects a raw URL extra.
        val key = when (intent.getIntExtra("args_type", 0)) {
            2 -> "URL_QUAROVEX"
            3 -> "URL_ABOUT"
            1 -> "URL_AGREEMENTS_ANDROID"
            4 -> "URL_HOW_TO_ORDER"
            else -> null
        }
        if (key != null) {
            // The observer is bound to this activity's lifecycle. A null or empty address keeps
            // the progress hidden and loads nothing.
            viewModel.url.observe(this) {
                showProgress(!it.isNullOrEmpty())
                // The page opens once its address is known; PageWebViewClient hides the progress.
                if (!it.isNullOrEmpty()) viewBinding.webView.loadUrl(it)
            }
            viewModel.getUrl(key)
        } else {
            // If "args_url" is absent, nothing is loaded and the progress is never shown.
            intent.getStringExtra("args_url")?.let { viewBinding.webView.loadUrl(it) }
        }
    }

    override fun onDestroy() {
        viewBinding.webView.webViewClient = WebViewClient()
        super.onDestroy()
    }

    override val screenTitle: String
        get() = argsTitle.orEmpty()

}
