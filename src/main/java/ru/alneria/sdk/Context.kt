/*
 * Native-handle wrapper that only code in this module can construct.
 */
package ru.alneria.sdk

/**
 * Контекст.
 */
class Context internal constructor(handle: Long) : NativeObject(handle) {
    companion object
}
