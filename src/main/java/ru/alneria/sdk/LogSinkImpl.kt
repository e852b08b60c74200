package ru.alneria.sdk

import androidx.annotation.Keep

@Keep
/**
 * Native implementation of the log sink interface
 */
internal class LogSinkImpl : NativeObject, LogSink
{
    // Kept so native code can still construct it by handle after shrinking.
    @Keep
    constructor(nativeHandle: Long) : super(nativeHandle) {
    }


    override external fun write(message: LogMessage)

    companion object {
    }
}
