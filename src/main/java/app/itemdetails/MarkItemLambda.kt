/*
 * A suspend callback that marks the given Item as a favorite, changing that object in place.
 */
package app.itemdetails

import com.quarovex.data.valueobject.Item

private class MarkItemLambda : suspend (Item) -> Unit {

    override suspend fun invoke(p1: Item) {
        p1.isFavorite = true
    }
}
