package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType

// currentPage 0 sends item feedback; any other value loads through ProductRepository.
class ReviewSubmitter(
    private val filePath: Any?,
    private val thumbnail: Long,
    private val itemId: Long,
    private val quality: Int,
    private val description: Any?,
    private val extra: Any?,
    private val currentPage: Int
) : SuspendAction<Any?>() {

    /**
     * The same constructor fields change type by branch: on page 0 filePath is the uuid string and
     * extra the CartSyncManager; otherwise filePath must be a ProductRepository. A mismatched cast
     * throws ClassCastException.
     */
    override suspend fun execute(): Any? {
        when (currentPage) {
            0 -> {
                val fields = LinkedHashMap<String, Any?>()
                fields["uuid"] = filePath as String?
                fields["id"] = thumbnail
                fields["item_id"] = itemId
                fields["rating"] = quality
                fields["text"] = description as String?
                (extra as CartSyncManager).apiService.editItemFeedback(fields)
                return Unit
            }
            else -> {
                // The second argument is always passed as null here.
                return (filePath as OrderCheckRepository).checkUniqueItemOrder(
                    thumbnail, null, itemId, quality, description as OrderType, extra as Near?
                )
            }
        }
    }

    override suspend fun consume(result: Any?) {
        when (currentPage) {
            0 -> {
                (extra as CartSyncManager).changes.tryEmit(Unit)
            }
            else -> super.consume(result)
        }
    }
}
