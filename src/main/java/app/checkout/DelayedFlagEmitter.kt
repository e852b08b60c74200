/*
 * After a 750 ms pause, emits one Boolean telling whether the stored payment-prompt count is at
 * most 2. A missing count reads as 0, so a fresh store emits true, and a count of 3 emits false.
 */
package app.checkout

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class DelayedFlagEmitter(val repository: PreferencesStore) {
    suspend operator fun invoke(flowCollector: FlowCollector<Boolean>) {
        delay(750L)
        val preferences = repository.dataStore.data.first()
        val countShowPromptPaymentMain: Int =
            preferences.get(PreferencesStore.countShowPromptPaymentMainKey) ?: 0
        val result = countShowPromptPaymentMain <= 2
        flowCollector.emit(result)
    }
}
