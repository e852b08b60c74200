package app.address

/** A measurement component holder: contextHolder holds the component's context holder. */
class ComponentHolder(@JvmField val kind: Int) {
    @JvmField var contextHolder: Any? = null
}
