package app.address

/** A measurement component holder under its R8 name: b_3 holds the component's context holder. */
class ComponentHolder(@JvmField val kind: Int) {
    @JvmField var b_3: Any? = null
}
