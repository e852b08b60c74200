package app.callbacks

import androidx.lifecycle.MediatorLiveData

/**
 * A callback that hands on what it is given: kind 12 sets it as the value of the MediatorLiveData
 * it follows a source for (BindingLambda's one-shot lookup result); any other kind passes it to the
 * function it wraps (BindingLambda's scanned barcode).
 */
class CallbackLambda(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            12 -> (target as MediatorLiveData<Any?>).value = value
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }
}
