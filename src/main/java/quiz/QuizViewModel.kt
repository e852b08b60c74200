/*
 * Holds the quiz web view data source and turns the current quiz code into a StateFlow of loading
 * results.
 */
package quiz

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AppRepository
import app.ui.WebViewLiveData
import com.quarovex.data.valueobject.Quiz
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class QuizViewModel(
    application: Application,
    appRepository: AppRepository
) : AndroidViewModel(application) {

    internal val dataSource = WebViewLiveData(getApplication())
    /**
     * It starts as null, so nothing loads until a code arrives.
     */
    val codeFlow = MutableStateFlow<String?>(null)
    /**
     * Null codes are skipped, and a new code cancels the previous getQuiz flow. Eager sharing on
     * IO in viewModelScope starts this at once, and readers see loading until the repository
     * emits.
     */
    val resultState: StateFlow<Resource<Quiz>> = codeFlow
        .filterNotNull()
        .flatMapLatest { code ->
            appRepository.getQuiz(code)
        }.stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.Eagerly,
            Resource.loadingWithoutData()
        )
}
