package app.common

import kotlinx.coroutines.flow.Flow

/** The flows a section hands out, under the names its readers use (see FlowConverters). */
fun <T> Flow<T>.toClickFlow(): Flow<T> = this

fun <T> Flow<T>.collectAsFlow(): Flow<T> = this

fun <T> Flow<T>.collectAsUiEvent(): Flow<T> = this

fun <T> Flow<T>.asCommonFlow(): Flow<T> = this
