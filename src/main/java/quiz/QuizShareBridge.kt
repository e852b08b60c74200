/*
 * Lets page JavaScript call onShare to share a URL through the activity, titled with share_result.
 */
package quiz

import android.webkit.JavascriptInterface
import app.errors.shareText
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.quiz.QuizFragment

class QuizShareBridge(private val quizFragment: QuizFragment) {

    /**
     * WebView runs this on its own background thread, not the main thread.
     */
    @JavascriptInterface
    fun onShare(url: String) {
        quizFragment.requireActivity().shareText(
            url,
            quizFragment.getString(R.string.share_result)
        )
    }
}
