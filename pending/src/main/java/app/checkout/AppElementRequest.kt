package app.checkout

import app.tasks.SuspendAction

class AppElementRequest(private val appRepository: AppRepository, private val code: String, private val kind: Int) : SuspendAction() {
    override suspend operator fun invoke(): Any? {
        // kind 0 returns quiz data; any other kind sends code and returns Unit.
        return when (kind) {
            0 -> appRepository.apiService.fetchQuiz(code).data
            else -> {
                appRepository.apiService.sendWhatIf(code)
                Unit
            }
        }
    }
}
