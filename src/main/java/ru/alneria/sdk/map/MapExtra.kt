package ru.alneria.sdk.map

fun Map.clone(): Map {
    // Wraps a new native pointer, so the clone is closed separately.
    return Map(this.cloneNativePtr())
}

/**
 * A convenience method for `attributes.removeAttribute(name)`.
 */
fun Map.removeAttribute(name: String) {
    // use closes the Attributes wrapper once the call returns.
    this.attributes.use {
        it.removeAttribute(name)
    }
}

/**
 * A convenience method for `attributes.setAttributeValue(name, value)`.
 */
fun Map.setAttribute(name: String, value: AttributeValue) {
    this.attributes.use {
        it.setAttributeValue(name, value)
    }
}
