/*
 * Suspend function object that returns a resource's data, which may be null.
 */
package app.checkout.ui

import com.quarovex.data.valueobject.Resource

class ResourceMapper : suspend (Resource<*>) -> Any? {

    override suspend fun invoke(resource: Resource<*>): Any? {
        return resource.data
    }
}
