package quiz

import app.action.SuspendAction
import app.checkout.AppRepository
import com.quarovex.data.api.base.BaseElementResponse
import com.quarovex.data.valueobject.Quiz
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow

/** The quiz of this code from the shop: loading, then the quiz (or an error). */
fun AppRepository.getQuiz(code: String): Flow<Resource<Quiz>> = QuizRequest(this, code).asFlow()

internal class QuizRequest(
    private val repository: AppRepository,
    private val code: String,
) : SuspendAction<Quiz>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(): Quiz =
        (repository.api.fetchQuiz(code) as BaseElementResponse<Quiz>).element
            ?: throw NoSuchElementException("No quiz $code")
}
