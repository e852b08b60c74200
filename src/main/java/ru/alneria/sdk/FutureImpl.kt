/*
 * Holds the outcome of one native operation and delivers it to callbacks on the executors they
 * name. Native code finishes it through setValue, setError or setNativeException, each of which
 * releases the native handle, stores the outcome and schedules the listeners queued while running.
 * A callback added afterwards is scheduled at once if a value or error is already stored. All
 * state is guarded by the instance lock, and each scheduled task retakes that lock and checks for
 * CANCELED, so close stops deliveries that have not run yet.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class FutureImpl<T>(
    private val nativePtr: Long
) : Future<T> {
    private val listeners = ArrayList<FutureListener<T>>(0)
    private var error: Exception? = null
    private var _value: T? = null
    private var status = Status.RUNNING

    @Synchronized
    override fun close() {
        // Only a running operation still holds the native handle; setValue and setError dispose it
        // themselves, so closing after them skips a second dispose.
        if (status == Status.RUNNING) {
            disposeNative()
        }
        error = null
        _value = null
        // Every pending task checks this status under the same lock, so once it is set, queued
        // callbacks are skipped.
        status = Status.CANCELED
    }

    @Synchronized
    override fun onComplete(executor: Executor, resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) {
        // When the status is CANCELED, both callbacks are dropped without being called.
        when (status) {
            Status.READY -> executor.execute {
                // The callback runs while the lock is held, so a concurrent close either completes
                // first and suppresses it or waits until it returns.
                synchronized(this@FutureImpl) {
                    if (status != Status.CANCELED) {
                        @Suppress("UNCHECKED_CAST")
                        resultCallback(_value as T)
                    }
                }
            }
            Status.ERROR -> executor.execute {
                synchronized(this@FutureImpl) {
                    if (status != Status.CANCELED)
                        errorCallback(error!!)
                }
            }
            // These callbacks are scheduled later by setValue or setError.
            Status.RUNNING -> listeners.add(FutureListener(executor, resultCallback, errorCallback))
            else -> Unit
        }
    }

    @Synchronized
    fun setError(error: Exception) {
        // A result that arrives after close is ignored.
        if (status == Status.CANCELED) return
        disposeNative()
        this.error = error
        status = Status.ERROR
        for (listener in listeners) {
            listener.executor.execute {
                synchronized(this@FutureImpl) {
                    if (status != Status.CANCELED)
                        listener.errorCallback(this.error!!)
                }
            }
        }
    }

    @Synchronized
    fun setValue(value: T) {
        if (status == Status.CANCELED) return
        disposeNative()
        _value = value
        status = Status.READY
        for (listener in listeners) {
            listener.executor.execute {
                synchronized(this@FutureImpl) {
                    if (status != Status.CANCELED) {
                        @Suppress("UNCHECKED_CAST")
                        listener.resultCallback(_value as T)
                    }
                }
            }
        }
    }

    enum class Status {
        RUNNING,
        READY,
        ERROR,
        CANCELED
    }

    private fun disposeNative() {
        FutureImpl.Companion.dispose(nativePtr)
    }

    companion object {
        @JvmStatic
        external fun dispose(futurePtr: Long)
    }

    // Invoked from native code
    @Synchronized
    private fun setNativeException(error: String) {
        // Wraps the native message text in NativeException and takes the same path as setError.
        setError(NativeException(error))
    }
}
