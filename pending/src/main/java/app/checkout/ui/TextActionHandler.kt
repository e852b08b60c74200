package app.checkout.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.navigation.findNavController
import app.errors.navigateWithDefaultSource
import app.errors.openUrl
import me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkClickListener as LinkClickListener

/**
 * Handles link taps in a text view. navigationType decides between in-app navigation and opening
 * the url with openUrl.
 */
class TextActionHandler(
    private val view: View,
    private val navigationType: Int,
) : LinkClickListener, InputConnectionCompat.OnCommitContentListener {
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean = androidx.core.view.ViewCompat.performReceiveContent(this.view, androidx.core.view.ContentInfoCompat.Builder(android.content.ClipData(inputContentInfo.description, android.content.ClipData.Item(inputContentInfo.contentUri)), androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfo.linkUri).setExtras(opts).build()) == null

    override fun onClick(
        textView: TextView?,
        url: String?,
    ): Boolean  {
        when (navigationType) {
            0 -> {
                // Type 0 asserts the url is non-null, so a null url throws here.
                url!!.navigateWithDefaultSource(view.findNavController())
                return true
            }
            // Other types skip null or empty urls, yet every branch returns true and reports the
            // click as handled.
            2 -> {
                if (!url.isNullOrEmpty()) view.context.openUrl(url)
                return true
            }
            else -> {
                if (!url.isNullOrEmpty()) view.context.openUrl(url)
                return true
            }
        }
    }
}
