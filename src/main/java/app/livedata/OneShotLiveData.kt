/*
 * Delivers each value set on it once to every observer, and holds values set while no observer is
 * active. Observers are wrapped in SingleEventObserver and tracked in wrappers. setValue raises
 * each wrapper's pending flag before dispatch, and onActive replays the held values in order, then
 * clears them.
 */
package app.livedata

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class OneShotLiveData<T> : MediatorLiveData<T>() {
    private val pendingValues =
        ArrayList<T?>()
    private val wrappers = ArraySet<SingleEventObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = SingleEventObserver(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = SingleEventObserver<T>(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun onActive() {
        super.onActive()
        pendingValues.forEach {
            value = it
        }
        pendingValues.clear()
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeObserver(observer: Observer<in T>) {
        if ((wrappers as MutableSet<Any>).remove(observer)) {// The observer is itself one of the wrappers
            super.removeObserver(observer)
            return
        }
        // Otherwise the argument is an unwrapped observer, so the first wrapper around it is found
        // and removed.
        val iterator = wrappers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    override fun setValue(value: T?) {
        if (!hasActiveObservers()) {
            pendingValues.add(value)
        } else {
            // Wrappers forward only while pending, so without raising the flags this dispatch
            // would be dropped.
            wrappers.forEach {
                it.pending = true
            }
            super.setValue(value)
        }
    }
}
