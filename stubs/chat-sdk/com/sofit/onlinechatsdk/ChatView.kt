// Stand-in for the Sofit online-chat SDK's ChatView (not served; its chat service can't be had): a
// WebView that keeps what the app sets into it (the methods the app calls on the chat page, among
// them the client's info, and the listeners of the page's actions) and loads no chat page, so no client id ever arrives.
package com.sofit.onlinechatsdk

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView

open class ChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    /** The calls the app made on the chat page, in order: method name and arguments. */
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    private var clientIdListener: ((String) -> Unit)? = null
    private var actionListener: app.ui.chat.ChatActionListener? = null
    private var initialized = false

    /** Opens the chat; the stand-in has no chat page to load. */
    fun initialize() {
        initialized = true
    }

    fun setOnClientIdListener(listener: (String) -> Unit) {
        clientIdListener = listener
    }

    /** The listener of every action the chat page posts (its name and its JSON data). */
    fun setListener(listener: app.ui.chat.ChatActionListener?) {
        actionListener = listener
    }

    fun callMethod(name: String, vararg args: Any?) {
        calls += name to args.toList()
    }

    /** An action the chat page posts through the JavaScript bridge, its data a JSON object (the client id's under "clientId"). */
    fun a(action: String?, data: String?) {
        if (!initialized || action == null || data == null) return
        if (action == "clientId") clientIdListener?.invoke(org.json.JSONObject(data).getString(action))
        actionListener?.handleAction(action, data)
    }

    /** The chrome client set into the view (the SDK's R8 name `o`; WebView has no getter for it before API 26). */
    @JvmField
    var o: WebChromeClient? = null

    override fun setWebChromeClient(client: WebChromeClient?) {
        o = client
        super.setWebChromeClient(client)
    }

    /** The context the chat view was made in (the SDK's R8 name `n`, read by its dialogs' listeners). */
    val n: Context get() = context

    companion object {
        /** The activity that [context] belongs to, or null (R8 name `e`). */
        @JvmStatic
        fun e(context: Context?): Activity? = when (context) {
            is Activity -> context
            is ContextWrapper -> e(context.baseContext)
            else -> null
        }

        /** Closes a chat shown outside an activity (R8 name `f`); the stand-in shows none, so there is nothing to close. */
        @JvmStatic
        fun f(context: Context?) {
        }
    }
}
