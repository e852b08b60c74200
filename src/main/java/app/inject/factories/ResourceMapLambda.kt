/*
 * Maps a resource to true only when it reports success.
 */
package app.inject.factories

import com.quarovex.data.valueobject.Resource

class ResourceMapLambda : suspend (Resource<*>) -> Boolean
{
    override suspend operator fun invoke(item: Resource<*>) = item.isSuccess
}
