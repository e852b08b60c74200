/*
 * Wraps a handle to a native object. Equality and hashing compare the value that the native
 * getValue reports for each handle. The cleanup registered at construction is run by close.
 */
package ru.alneria.sdk

open class NativeObject(nativePtr: Long) : AutoCloseable{
    private var nativePtr: Long = nativePtr

    companion object {
        @JvmStatic
        private external fun getValue(ptr: Long): Long;
        @JvmStatic
        private external fun clone(ptr: Long): Long;
        @JvmStatic
        private external fun close(ptr: Long);

        /**
         * Only initCleaner sets this, so constructing a NativeObject before it has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var cleaner: Cleaner

        @JvmStatic
        private fun initCleaner() {
            cleaner = Cleaner()
        }
    }

    // Releases the native object captured at construction time.
    private val cleanup: Cleanable = cleaner.register(this) {
        close(nativePtr)
    }

    val isValid
        get() = nativePtr != 0L

    internal fun cloneNativePtr(): Long {
        return clone(nativePtr)
    }

    override fun close() {
        synchronized(this) {
            // After this, isValid reports false.
            nativePtr = 0
        }
        cleanup.clean()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of different runtime classes are never equal, even when their native values
        // match.
        if (javaClass != other?.javaClass) return false

        return getValue(nativePtr) == getValue((other as NativeObject).nativePtr)
    }

    override fun hashCode(): Int {
        val value = getValue(nativePtr)
        // Folds the 64-bit value into 32 bits, for example 0x100000002 gives 1 xor 2 = 3.
        return (value xor (value ushr 32)).toInt()
    }
}
