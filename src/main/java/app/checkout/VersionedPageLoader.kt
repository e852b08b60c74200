/*
 * Adapts BaseFetcher to favorite items held in the owner's CartDao. fetchPage either uploads
 * pending local favorites or requests a server page. Stored items are read back through the DAO's
 * favorites flow, and the highest local version serves as the paging key. Each DAO access casts
 * itemsDao to CartDao, which throws ClassCastException for any other type.
 */
package app.checkout

import app.dao.CartDao
import app.dao.RemoteMetaDao
import app.flow2.BaseFetcher
import com.quarovex.data.api.base.BaseListResponse
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Fetches favorite items; when local favorites are pending, they are sent
 * to the server instead.
 */
internal class VersionedPageLoader(
    private val owner: CartSyncManager,
    source: RemoteMetaDao,
    type: KClass<*>,
) : BaseFetcher(source, type) {
    override suspend fun fetchPage(p1: Long?, p2: Boolean?, p3: String?, p4: Int): BaseListResponse<*> {
        val dao = this.owner.itemsDao as CartDao
            // The pending list is read twice, once for this check and once for the body, so the
            // uploaded list comes from the second read.
            if (!dao.getFavoritesPendingVersion().isEmpty()) {
                val body: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
                body.put("list", dao.getFavoritesPendingVersion())
                body.put("device_token", this@VersionedPageLoader.owner.identifyUtils.resolveDeviceId())
                // With no local maximum version, the body carries only list and device_token.
                // Otherwise after_version is added; e.g. a maximum of 12 sends after_version 12.
                val localVersion = dao.getMaxFavoriteVersion() ?: return this.owner.apiService.updateFavorites(body)
                body.put("after_version", localVersion)
                return this.owner.apiService.updateFavorites(body)
            }
            // p1 is passed as the second argument and the third is always null; p2, p3 and p4
            // follow in order.
            return this.owner.apiService.fetchFavoriteItems(
                this.owner.identifyUtils.resolveDeviceId(),
                p1,
                null,
                p2,
                p3,
                p4,
            )
    }

    override fun observeResources(): Flow<Any> {
        val flow = (this.owner.itemsDao as CartDao).observeFavoriteItems() as Flow<Any>

        return flow

    }

    /**
     * Returns the highest stored favorite version, or null when no favorites are stored.
     */
    override fun getNextPage(): Long? {
        return (this.owner.itemsDao as CartDao).getMaxFavoriteVersion()
    }

    /**
     * Stores every item of the given response through insertCartItems, without filtering.
     */
    override fun handleResponse(p1: BaseListResponse<*>) {
        (this.owner.itemsDao as CartDao).insertCartItems(p1.items)
    }

    override fun getTtlSeconds(): Long {
        return 0L
    }
}
