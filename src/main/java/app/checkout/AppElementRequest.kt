/*
 * Chooses one API call by kind. Kind 0 returns the quiz element for the code, while any other
 * value, such as 1 or -1, sends the code to sendWhatIf and returns Unit.
 */
package app.checkout

import app.action.SuspendAction

class AppElementRequest(private val appRepository: DeviceRegistrar, private val code: String, private val kind: Int) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? {
        return when (kind) {
            0 -> appRepository.apiService.fetchQuiz(code).element
            else -> {
                appRepository.apiService.sendWhatIf(code)
                Unit
            }
        }
    }
}
