package app.statusmaps

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quarovex.data.valueobject.OAuthInit

/**
 * Watches the provider's pages for its redirect back to the shop: that URL carries the code the
 * client typed, which goes to [viewModel] with the sign-in's state instead of being loaded.
 */
class OAuthRedirectClient(private val init: OAuthInit, private val viewModel: OAuthViewModel) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = intercept(request.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = intercept(Uri.parse(url))

    private fun intercept(url: Uri): Boolean {
        val redirectUrl = init.redirectUrls.firstOrNull { url.toString().startsWith(it) } ?: return false
        val code = url.getQueryParameter("code") ?: return false
        viewModel.requestFlow.tryEmit(Triple(code, init.encryptedState, redirectUrl))
        return true
    }
}
