/*
 * Turns viewed advice entries into their ids, keeping order and duplicates.
 */
package app.checkout

import com.quarovex.data.valueobject.AdviceViewed

class ItemIdsLambda : suspend (List<AdviceViewed>) -> List<Long> {
    override suspend operator fun invoke(items: List<AdviceViewed>): List<Long> {
        return items.map { it.id }
    }
}
