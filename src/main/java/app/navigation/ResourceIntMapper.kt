/*
 * Takes a resource's integer data and falls back to 0 when it is absent.
 */
package app.navigation

import com.quarovex.data.valueobject.Resource

fun ResourceIntMapper(resource: Resource<Int>): Int = resource.data ?: 0
