package ru.alneria.sdk

/** An error reported by the SDK's native core. */
class NativeException(message: String) : Exception(message)
