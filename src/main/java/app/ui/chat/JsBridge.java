/*
 * Exposes action(s0, s1) to page JavaScript and passes both strings on to the ChatView's a.
 */
package app.ui.chat;

import android.webkit.JavascriptInterface;

import com.sofit.onlinechatsdk.ChatView;

public final class JsBridge {
    public ChatView chatView;

    @JavascriptInterface
    public void action(String s0, String s1) {
        chatView.a(s0, s1);
    }
}
