@file:JvmName("BetterRoutePromptControlKt")

package ru.alneria.sdk.navigation

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the next animation frame of the view.
 */
internal suspend fun View.awaitAnimationFrame() = suspendCancellableCoroutine { cont ->
    val callback = Runnable { cont.resume(Unit) }

    postOnAnimation(callback)

    // Removing the posted runnable keeps a cancelled coroutine from being resumed on a later
    // frame.
    cont.invokeOnCancellation {
        removeCallbacks(callback)
    }
}
