// Stand-in for Firebase's JSON encoder builder under its R8 name (firebase-encoders-json is not served):
// the object and value encoders, the fallback and whether nulls are left out.
package g2

class d(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Boolean)
