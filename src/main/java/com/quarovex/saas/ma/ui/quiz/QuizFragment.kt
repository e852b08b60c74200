/*
 * Shows a quiz inside a web view that the view model holds, with a share action in the activity's
 * menu. onViewCreated registers the menu provider, starts QuizLifecycleCollector and observes
 * dataSource. Each web view it emits gets a QuizShareBridge, exposed to page scripts as
 * "JavaScriptInterface", and a QuizWebViewClient, and is then added to the container. The menu and
 * the share action both read shareUrl from the current resultState value.
 */
package com.quarovex.saas.ma.ui.quiz

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.delegate.viewBinding
import app.errors.shareText
import voicesearch.SpeechSearchFragment
import quiz.QuizLifecycleCollector
import quiz.QuizShareBridge
import quiz.QuizWebViewClient
import com.quarovex.saas.directions.R
import databinding.FragmentQuizBinding
import kotlinx.coroutines.launch
import quiz.QuizFragmentArgs
import quiz.QuizViewModel

class QuizFragment(
    val viewModelFactory: ViewModelProvider.Factory
) : SpeechSearchFragment(false), MenuProvider {

    override val primaryName: String?
        get() = "Квиз"

    override val layoutId: Int
        get() = R.layout.fragment_quiz

    val viewModel: QuizViewModel by viewModels { viewModelFactory }

    val navArgs: QuizFragmentArgs by navArgs()

    val viewBinding: FragmentQuizBinding by viewBinding(FragmentQuizBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is bound to the view lifecycle, so it is removed when the view is destroyed
        // and a recreated view does not add a second copy of the menu.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)

        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            QuizLifecycleCollector(this@QuizFragment, state, this@QuizFragment).collect()
        }

        // The quiz page's web view outlives the view; each new view takes it in.
        viewModel.dataSource.observe(viewLifecycleOwner) { webView ->
            if (webView != null) {
                webView.addJavascriptInterface(QuizShareBridge(this), "JavaScriptInterface")
                webView.webViewClient = QuizWebViewClient(this)
                viewBinding.container.addView(webView)
                val url = viewModel.resultState.value.data?.quizUrl
                // The page loads only when the URL differs from the one already shown, so a web
                // view kept across view recreation keeps its page. With no data yet in
                // resultState, nothing loads.
                if (url != null && webView.url != url) webView.loadUrl(url)
            }
        }

    }

    /**
     * Set each time the menu is created, and null before that.
     */
    var shareMenuItem: MenuItem? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_order_detail, menu)
        shareMenuItem = menu.findItem(R.id.action_share)?.apply {
            val quiz = viewModel.resultState.value.data
            // The item is hidden when there is no data or shareUrl is null or empty. Its
            // visibility reflects the data at the moment the menu is created.
            isVisible = !quiz?.shareUrl.isNullOrEmpty()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when(menuItem.itemId) {
            R.id.action_share -> {
                // With no shareUrl, the click is still consumed, because true is returned, but
                // nothing is shared.
                viewModel.resultState.value.data?.shareUrl?.let { url ->
                    requireActivity().shareText(url, getString(R.string.share_quiz))
                }
                true
            }
            else -> false
        }
    }

}
