/*
 * Hands web view navigations that match a deep link in the fragment's navigation graph to the
 * Navigation component instead of loading them. After each page load it also paints the page body
 * with the app background colour.
 */
package quiz

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.quiz.QuizFragment

class QuizWebViewClient(private val quizFragment: QuizFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ) = handleDeepLink(request.url)

    /**
     * Older API levels call this string overload, which runs the same deep-link check.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView,url: String): Boolean {
        return handleDeepLink(Uri.parse(url))
    }

    /**
     * Returning true stops the web view's own load, and returning false lets it load the URL.
     */
    private fun handleDeepLink(deepLink: Uri): Boolean {
        return if(quizFragment.findNavController().graph.hasDeepLink(deepLink)) {
            quizFragment.findNavController().navigate(deepLink, NavOptions.Builder().build())
            true
        } else false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.let {
            // An opaque colour gives eight hex digits with alpha first, and substring(2) keeps the
            // RGB part, for example ff1a2b3c gives 1a2b3c for CSS.
            val colorCode = Integer.toHexString(
                ContextCompat.getColor(
                    quizFragment.requireContext(), R.color.background_color
                )
            ).substring(2)
            view.evaluateJavascript(
                """document.body.style.backgroundColor = '#$colorCode';""",
                null
            )
        }
    }
}
