/*
 * Unwraps a Resource to its data, which may be null.
 */
package app.flow5

import com.quarovex.data.valueobject.Resource

internal class ResourceValueLambda {
    suspend operator fun invoke(resource: Resource<Any?>): Any? {
        return resource.data
    }
}
