// Stand-ins for the measurement library's listener registration under R8 names (not served): i0_2 the
// bridge with its tag (a), its listener pairs (e), the service (h, none here) and its deferred queue (c);
// h0_2 a listener's wrapper; j0_2 the deferred registration.
package com.google.android.gms.internal.measurement

class h0_2(@JvmField val listener: J1.OnEventListener)

interface MeasurementService {
    fun registerOnMeasurementEventListener(listener: h0_2)
}

class i0_2 {
    @JvmField val a = "FA"
    @JvmField val e: MutableList<Any?> = ArrayList()
    @JvmField val h: MeasurementService? = null
    private val pending = ArrayList<Runnable>()

    fun c(task: Runnable) {
        synchronized(pending) { pending.add(task) }
    }
}

class j0_2(@JvmField val bridge: i0_2, @JvmField val listener: h0_2, @JvmField val kind: Int) : Runnable {
    override fun run() {
        bridge.h?.registerOnMeasurementEventListener(listener)
    }
}
