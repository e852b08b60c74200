/*
 * A suspend predicate that accepts a Resource of Item only when it reports success and rejects
 * every other state.
 */
package app.itemdetails

import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource

private class ResourceValueLambda : suspend (Resource<Item>) -> Boolean {

    override suspend fun invoke(p1: Resource<Item>) = p1.isSuccess

}
