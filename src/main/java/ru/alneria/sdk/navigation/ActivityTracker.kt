/*
 * Wraps a native tracker created from a platform context and a Model, by default with detection
 * speed 4.2 and a 20000 ms time threshold. stop calls native code on every read. stopChannel gives
 * a stateful Boolean channel for subscribers.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class ActivityTracker(handle: Long) : NativeObject(handle) {
    @Suppress("LeakingThis")
    constructor(
        platformContext: Context,
        model: Model,
        activityDetectionSpeed: Double = 4.2,
        timeThreshold: Duration = Duration.ofMilliseconds(20000),
    ) : this(
        _constructor(
            platformContext,
            model,
            activityDetectionSpeed,
            timeThreshold
        )
    )

    val stop: Boolean
        get() = _stop()

    val stopChannel: StatefulChannel<Boolean>
        get() = _stopChannel()

    external private fun _stop(): Boolean

    external private fun _stopChannel(): StatefulChannel<Boolean>

    companion object {
        @JvmStatic
        private external fun _constructor(
            platformContext: Context,
            model: Model,
            activityDetectionSpeed: Double,
            timeThreshold: Duration,
        ): Long
    }
}
