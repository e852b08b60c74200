/*
 * Returns one configuration value chosen by an integer id fixed at construction, and reports time
 * since boot, for the ValueSupplier and ListOwner2 contracts. Because the id never changes, each
 * instance always yields the same kind of value: a Boolean, Long, Int or nullable String,
 * depending on the branch. The companion holds one shared, mutable instance slot and a helper that
 * turns a string into a Source.
 */
package app.analytics3

import android.os.SystemClock
import app.io.Buffer
import app.io.Source
import app.io.internal.SourceParser
import app.supplier.ValueSupplier
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.C3
import com.google.android.gms.internal.measurement.D3
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g3_2

class FlagValueProvider(
    flagId: Int,
) : ValueSupplier, ListOwner2 {
    val flagId = flagId

    /**
     * The clock since boot keeps counting in deep sleep and is not moved by wall-clock changes.
     */
    override fun elapsedRealtime(): Long =
        SystemClock.elapsedRealtime()

    // Each id reads one flag after touching its holder
    override fun zza(): Any? = when (flagId) {
        // Each cast throws if the stored value has another type; only the String? casts for ids 4
        // and 5 accept null.
        0 -> {
            C3.b.get()
            E3_2.a.a() as Boolean
        }
        1 -> {
            C3.b.get()
            E3_2.e.a() as Long
        }
        // Ids 2, 6 and 9 narrow a Long with toInt, which keeps only the low 32 bits, so 4294967297
        // becomes 1.
        2 -> {
            d3_2.b.get()
            (f3_2.o.a() as Long).toInt()
        }
        3 -> {
            X2_2.b.get()
            Z2_2.a.a() as Boolean
        }
        4 -> {
            d3_2.b.get()
            f3_2.f.a() as String?
        }
        5 -> {
            d3_2.b.get()
            f3_2.o0.a() as String?
        }
        6 -> {
            d3_2.b.get()
            (f3_2.u.a() as Long).toInt()
        }
        7 -> {
            d3_2.b.get()
            f3_2.c.a() as Boolean
        }
        8 -> {
            B3_2.b.get()
            D3.a.a() as Boolean
        }
        9 -> {
            e3_2.b.get()
            (g3_2.a.a() as Long).toInt()
        }
        10 -> {
            U3_2.b.get()
            W3_2.c.a() as Boolean
        }
        else -> {
            U3_2.b.get()
            W3_2.d.a() as Boolean
        }
    }

    companion object {
        /**
         * Seen from Java as a plain static field; nothing here assigns it, so it holds null until
         * other code sets it.
         */
        @JvmField
        var instance: FlagValueProvider? = null

        @JvmStatic
        fun createSource(info: String, persistentBundle: Boolean): Source {
            val emitter = Buffer()
            emitter.writeUtf8(info)
            return SourceParser.parse(emitter, persistentBundle)
        }
    }
}
