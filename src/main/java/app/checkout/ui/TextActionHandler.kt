/*
 * Handles two kinds of input for a given view: rich content committed by a keyboard, and link
 * clicks in text. Committed content is wrapped as a ContentInfoCompat and handed to the view's
 * receive-content handling. Link clicks either navigate inside the app or open the URL, depending
 * on navigationType.
 */
package app.checkout.ui

import android.content.ClipData
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.navigation.findNavController
import app.errors.navigateWithDefaultSource
import app.errors.openUrl
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class TextActionHandler(
    private val view: View,
    private val navigationType: Int,
) : BetterLinkMovementMethod.OnLinkClickListener, InputConnectionCompat.OnCommitContentListener {
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        // The content the keyboard commits goes to the view's receive-content listener.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            // When the keyboard grants read access, the URI permission must be requested before
            // the content is used. If that request throws, the commit is refused by returning
            // false.
            runCatching { inputContentInfo.requestPermission() }.onFailure { return false }
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri).setExtras(opts).build()
        // performReceiveContent returns the part the view did not consume, so this returns true
        // only when the view's listener took all of it.
        return ViewCompat.performReceiveContent(this.view, payload) == null
    }

    override fun onClick(
        textView: TextView?,
        url: String?,
    ): Boolean  {
        when (navigationType) {
            0 -> {
                // Type 0 treats the url as a navigation target on the NavController found from the
                // view; the url is asserted non-null here.
                url!!.navigateWithDefaultSource(view.findNavController())
                return true
            }
            2 -> {
                if (!url.isNullOrEmpty()) view.context.openUrl(url)
                return true
            }
            else -> {
                // Every branch returns true, which tells the link movement method the click was
                // handled, even when an empty url opens nothing.
                if (!url.isNullOrEmpty()) view.context.openUrl(url)
                return true
            }
        }
    }
}
