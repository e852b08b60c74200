package app.livedata

import androidx.lifecycle.Observer

/**
 * Wraps an observer and forwards a value to it only while [pending] is set;
 * the flag is cleared on delivery, so each new value reaches the observer once.
 */
class SingleEventObserver<T>(val observer: Observer<in T>) : Observer<T> {
    /**
     * Starts false, so the last value LiveData redelivers to a new subscriber is not passed on.
     */
    var pending = false

    override fun onChanged(t: T) {
        if (pending) {
            pending = false
            observer.onChanged(t)
        }
    }
}
