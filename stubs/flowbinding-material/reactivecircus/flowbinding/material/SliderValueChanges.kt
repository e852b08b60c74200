/*
 * Stand-in for flowbinding-material's Slider binding (the library is not served): the slider's
 * value as a flow: its current value first, then each change the user makes.
 */
package reactivecircus.flowbinding.material

import com.google.android.material.slider.Slider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

fun Slider.valueChanges(): Flow<Float> = callbackFlow {
    trySend(value)
    val listener = Slider.OnChangeListener { _, value, fromUser -> if (fromUser) trySend(value) }
    addOnChangeListener(listener)
    awaitClose { removeOnChangeListener(listener) }
}.conflate()

/** A change of the slider's value, and whether the user made it. */
data class SliderChangeEvent(val slider: Slider, val value: Float, val fromUser: Boolean)
