package app.checkout

import com.quarovex.data.valueobject.Item

/** What a loaded page goes through before it shows: its items get their cart and favourite state. */
class OnLoadedLambda(private val repository: CartSyncManager, continuation: Any?) : suspend (List<Any>) -> List<Any> {
    override suspend fun invoke(items: List<Any>): List<Any> = items.also { repository.enrichItems(it.filterIsInstance<Item>()) }
}
