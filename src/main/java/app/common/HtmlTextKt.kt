/*
 * Converts HTML to styled text, shrinking the second newline of each blank-line gap to 58% size
 * and dropping a trailing double newline.
 */
package app.common

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.core.text.HtmlCompat
import java.util.regex.Pattern

public fun String.htmlToSpannable(): CharSequence {
    var spannableString = SpannableString(HtmlCompat.fromHtml(this, 0, null, null));
    // Matches do not overlap, so a run of three newlines shrinks only the second one.
    var matcher = Pattern.compile("\n\n").matcher(spannableString);
    // Shrink the second line break of each paragraph gap
    while (matcher.find()) {
        // Only the second newline is shrunk.
        spannableString.setSpan(RelativeSizeSpan(0.58f), matcher.start() + 1, matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // For "a\n\n" this returns "a"; any other text is returned whole.
    return if (spannableString.endsWith("\n\n")) spannableString.subSequence(0, spannableString.length - 2) else spannableString.subSequence(0, spannableString.length);
}
