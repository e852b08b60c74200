// Stand-in for play-services-measurement's internal phenotype flags (not served; the app's merged
// classes read them under their R8 names): X.b.get() loads the flag set, Y.n.a() reads one flag,
// which here always gives its plain default.
package com.google.android.gms.internal.measurement

class FlagSet { fun get(): Any = this }
class Flag(private val value: Any?) { fun a(): Any? = value }

object C3 { @JvmField val b = FlagSet() }
object E3_2 { @JvmField val d = Flag(0L) }
object I3_2 { @JvmField val b = FlagSet() }
object K3_2 { @JvmField val a = Flag(false) }
object U3_2 { @JvmField val b = FlagSet() }
object W3_2 { @JvmField val a = Flag(false); @JvmField val f = Flag(false) }
object Y2_2 { @JvmField val b = FlagSet() }
object a3_2 { @JvmField val a = Flag(false) }
object a4_2 { @JvmField val b = FlagSet() }
object c4 { @JvmField val a = Flag(false) }
object p3_2 { @JvmField val b = FlagSet() }
object r3_2 { @JvmField val a = Flag(false) }
object H3_2 { @JvmField val b = FlagSet() }
object J3_2 { @JvmField val g = Flag(false); @JvmField val j = Flag(false) }
object d3_2 { @JvmField val b = FlagSet() }
object f3_2 {
    @JvmField val b = Flag(0L); @JvmField val h = Flag(0L); @JvmField val k = Flag(0L); @JvmField val v = Flag(0L)
    @JvmField val G = Flag(0L); @JvmField val V = Flag(0L); @JvmField val Z = Flag(0L); @JvmField val b0 = Flag(0L)
    @JvmField val d0 = Flag(0L); @JvmField val i0 = Flag(0L); @JvmField val l0 = Flag(0L)
    @JvmField val B = Flag(null); @JvmField val j = Flag(null)
}

/** The measurement service's owner handle, which a merged class takes in an unused constructor. */
open class M1_2
