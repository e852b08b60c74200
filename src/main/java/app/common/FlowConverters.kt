package app.common

import kotlinx.coroutines.flow.Flow

/** Hands a section's event flow out as a plain read-only Flow. */
object FlowConverters {
    @JvmStatic
    fun <T> convert(flow: Flow<T>): Flow<T> = flow
}
