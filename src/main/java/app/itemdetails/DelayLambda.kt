/*
 * Suspends for 50 milliseconds, ignoring the item passed in.
 */
package app.itemdetails

import com.quarovex.data.valueobject.Item

import kotlinx.coroutines.delay

class DelayLambda : suspend (Item) -> Unit {

    override suspend fun invoke(item: Item) {
        delay(50)
    }
}
