package app.ui

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import app.flow4.SwitchProvider
import app.common.x6_2

internal class WebViewLiveData(appContext: Application) : LiveData<WebView>()
{
    /**
     * Built on first activation and reused across observers.
     */
    private val webView: Lazy<WebView> = x6_2.b(SwitchProvider(appContext, 25))

    override fun onActive()
    {
        setValue(webView.value)
    }

    override fun onInactive()
    {
        // A View has one parent at a time; detaching lets the next observer attach this WebView.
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
        val webViewValue: WebView? = webView.value as WebView?
        webViewValue?.setWebViewClient(WebViewClient())
    }
}
