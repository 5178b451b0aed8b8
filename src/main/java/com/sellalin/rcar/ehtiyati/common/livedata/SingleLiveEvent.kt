/*
 * Lets each value set on this LiveData reach an observer at most once. setValue raises a pending
 * flag, and the wrapper that observeSingle registers clears it atomically before forwarding. A
 * redelivery to a new or restarted observer is therefore dropped. With several observers, only the
 * first one to run receives the value.
 */
package com.sellalin.rcar.ehtiyati.common.livedata

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending: AtomicBoolean = AtomicBoolean(false)

    companion object {
        private var TAG = "SingleLiveEvent"
    }

    @MainThread
    fun observeSingle(owner: LifecycleOwner, observer: Observer<T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be raised before super.setValue, because that call dispatches to the
        // observers at once; postValue ends up here on the main thread too.
        mPending.set(true)
        super.setValue(t)
    }
    
    @MainThread
    fun call() {
        value = null
    }
}
