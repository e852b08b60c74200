package app.coroutines2

import retrofit2.Converter

/**
 * The place of Retrofit's built-in converters at the head of the converter list; Retrofit's builder
 * puts the built-ins there itself, so this factory converts nothing.
 */
class DefaultConverterFactory(@Suppress("UNUSED_PARAMETER") kind: Int) : Converter.Factory()
