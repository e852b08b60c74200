/*
 * Applies each quiz Resource to the fragment. On success it sets the toolbar title, shows the
 * share item only when a share URL exists and loads the quiz URL. On error it shows a dialog if
 * there is an error.
 */
package quiz

import androidx.appcompat.widget.Toolbar
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Quiz
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.quiz.QuizFragment

class QuizResourceHandler(private val fragment: QuizFragment) {

    fun handle(it: Resource<Quiz>) {
        when (it.status) {
            Resource.Status.LOADING -> {}
            Resource.Status.SUCCESS -> {
                fragment.activity?.findViewById<Toolbar?>(R.id.toolbar)?.apply {
                    title = it.data?.title
                }
                fragment.shareMenuItem?.isVisible = it.data?.shareUrl.isNullOrEmpty().not()
                fragment.viewModel.dataSource.value?.let { dataSource ->
                    val url = it.data?.quizUrl
                    // This reloads only on a changed, non-null URL, so repeated successes for the
                    // same quiz keep the page as it is.
                    if (dataSource.url != url && url != null) dataSource.loadUrl(url)
                }
            }
            Resource.Status.ERROR -> {
                it.error?.let { error ->
                    val context = fragment.requireContext()
                    error.showErrorDialog(context = context)
                }
            }
        }
    }
}
