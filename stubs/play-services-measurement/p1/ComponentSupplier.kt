// Stand-in for a measurement supplier interface: zza() gives the supplied value.
package p1

interface ComponentSupplier {
    fun zza(): Any?
}
