// Stand-in for the Sofit online-chat SDK's ChatView (not served; its chat service can't be had): a
// WebView that keeps what the app sets into it (the client's info, the methods the app calls on the
// chat page, the listener of the client id) and loads no chat page, so no client id ever arrives.
package com.sofit.onlinechatsdk

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class ChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    /** The client's info as the app last set it. */
    var clientInfo: Any? = null
        private set

    /** The calls the app made on the chat page, in order: method name and arguments. */
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    private var clientIdListener: ((String) -> Unit)? = null
    private var initialized = false

    /** Opens the chat; the stand-in has no chat page to load. */
    fun initialize() {
        initialized = true
    }

    fun setOnClientIdListener(listener: (String) -> Unit) {
        clientIdListener = listener
    }

    fun setClientInfo(info: Any?) {
        clientInfo = info
        callMethod("setClientInfo", info)
    }

    fun callMethod(name: String, vararg args: Any?) {
        calls += name to args.toList()
    }

    /** An action the chat page posts through the JavaScript bridge: a client id reaches its listener. */
    fun a(action: String?, data: String?) {
        if (initialized && action == "clientId" && data != null) clientIdListener?.invoke(data)
    }
}
