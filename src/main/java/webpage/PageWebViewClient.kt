package webpage

import android.webkit.WebView
import android.webkit.WebViewClient
import com.quarovex.saas.ma.ui.web.WebActivity

/** Hides the page's progress once the page has loaded. */
class PageWebViewClient(private val activity: WebActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity.showProgress(false)
    }
}
