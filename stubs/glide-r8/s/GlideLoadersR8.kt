// Stand-ins for Glide's model loaders under their R8 names, as the merged permissions.ServiceAdapter
// implements and builds them (the shapes differ from Glide's public ones): r_2 a loader, z_2 the
// factory of all loaders, s_2 a loader factory, the classes the loaders it builds.
package s

import android.content.res.Resources

interface r_2

interface z_2

interface s_2 {
    fun b(multiFactory: z_2): r_2
}

/** A pool of loaded models of the given size. */
class B_2(@JvmField val size: Int)

class c_2(@JvmField val models: B_2, @JvmField val kind: Int) : r_2

class b(@JvmField val resources: Resources, @JvmField val uriLoader: r_2) : r_2

class E_2(@JvmField val factory: Any) : r_2

object C {
    /** The loader that loads nothing. */
    @JvmField val b: r_2 = object : r_2 {}
}
