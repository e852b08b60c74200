/*
 * Reports whether a resource of any data type is in the success state.
 */
package app.acquaintance

import com.quarovex.data.valueobject.Resource

class ResourceDataExtractor : suspend (Resource<*>) -> Boolean {
    override suspend fun invoke(resource: Resource<*>) = resource.isSuccess
}
