package app.analytics3

/** A flag supplier of the measurement code: zza() reads the flag its implementation stands for. */
interface FlagSupplier {
    fun zza(): Any?
}
