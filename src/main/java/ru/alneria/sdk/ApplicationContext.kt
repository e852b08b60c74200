package ru.alneria.sdk

/**
 * The application context that [DGis.initialize] received, for code that reads resources and
 * assets without a context of its own.
 */
internal lateinit var globalApplicationContext: android.content.Context
    private set

internal fun setGlobalApplicationContext(context: android.content.Context) {
    globalApplicationContext = context.applicationContext ?: context
}
