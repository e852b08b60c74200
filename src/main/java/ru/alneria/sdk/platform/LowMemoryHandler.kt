/*
 * Registers a callback on the given context that asks the SDK's system memory manager to reduce
 * memory use on low memory.
 */
package ru.alneria.sdk.platform

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Global

/** Lets the SDK free its caches when the system runs low on memory. */
internal class LowMemoryHandler {
    fun register(context: android.content.Context) {
        context.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) {
                // Levels at or above TRIM_MEMORY_RUNNING_LOW qualify. For example,
                // TRIM_MEMORY_UI_HIDDEN (20) does, and TRIM_MEMORY_RUNNING_MODERATE (5) does not.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) onLowMemory()
            }

            override fun onLowMemory() {
                // Uses the SDK's own context, not the one the callback was registered on.
                Global.`$systemMemoryManager`(DGis.context()).reduceMemoryUsage()
            }

            override fun onConfigurationChanged(newConfig: Configuration) = Unit
        })
    }
}
