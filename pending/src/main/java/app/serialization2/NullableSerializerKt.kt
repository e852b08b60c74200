/*
 * Returns this serializer when its descriptor is already nullable; otherwise returns K8.Y applied
 * to it.
 */
package app.serialization2

import kotlinx.serialization.KSerializer

fun KSerializer<Any?>.nullable(): KSerializer<Any?> =
    if (descriptor.isNullable) this else K8.Y(this)
