// Stand-in for a measurement supplier interface under its R8 name: zza() gives the supplied value.
package p1

interface ComponentSupplier {
    fun zza(): Any?
}
