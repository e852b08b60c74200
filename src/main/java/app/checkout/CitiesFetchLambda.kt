/*
 * Casts the given list to items and returns the CartSyncManager's enrichment of them.
 */
package app.checkout

import com.quarovex.data.valueobject.Item

class CitiesFetchLambda(
    private val owner: CartSyncManager
) {
    suspend operator fun invoke(
        items: List<Any?>
    ): Any = owner.enrichItems(items as List<Item>)
}
