/*
 * Hands observers one WebView that is created lazily from the application context and published
 * whenever the LiveData becomes active. When the last observer leaves, the view is detached from
 * any parent, so it can be attached again elsewhere, and its WebViewClient is replaced.
 */
package app.ui

import android.app.Application
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import android.webkit.WebChromeClient

internal class WebViewLiveData(appContext: Application) : LiveData<WebView>()
{
    /**
     * Lazy, so the WebView is built on first access and the same instance is reused on every later
     * activation.
     */
    private val webView: Lazy<WebView> = lazy {
        WebView(appContext).apply {
            // A transparent background lets content behind the WebView show through.
            setBackgroundColor(Color.TRANSPARENT)
            // Hardware layer plus a transparent background, with JavaScript on and all zoom
            // controls and zoom support off.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.setSupportZoom(false)
        }
    }

    override fun onActive()
    {
        // Publishes the same instance each time observers return, so page state carries across
        // activations.
        setValue(webView.value)
    }

    override fun onInactive()
    {
        // A View can have only one parent, so it is removed from its current parent before another
        // screen can add it.
        val view = webView.value as View?
        if (view != null)
        {
            val parentView = view.getParent()
            var parentViewGroup: ViewGroup? = null
            if (parentView is ViewGroup)
            {
                parentViewGroup = parentView
            }
            if (parentViewGroup != null)
            {
                parentViewGroup.removeView(view)
            }
        }
        // Swapping in a default WebViewClient drops any client that an observer set while the view
        // was active.
        val webViewValue: WebView? = webView.value as WebView?
        webViewValue?.setWebViewClient(WebViewClient())
    }
}
