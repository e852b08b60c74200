package app.checkout

import app.resource.SuspendAction
import app.state.LoadState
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
) : SuspendAction() {

    /**
     * The same constructor fields change type by branch: on page 0 filePath is the uuid string and
     * extra the CartRepository2; otherwise filePath must be a ProductRepository. A mismatched cast
     * throws ClassCastException.
     */
    override suspend fun submitReview(): Any? {
        when (currentPage) {
            0 -> {
                val fields = LinkedHashMap<String, Any?>()
                fields["uuid"] = filePath as String?
                fields["id"] = thumbnail
                fields["item_id"] = itemId
                fields["rating"] = quality
                fields["text"] = description as String?
                (extra as CartRepository2).apiService.editItemFeedback(fields)
                return Unit
            }
            else -> {
                // The second argument is always passed as null here.
                return (filePath as ProductRepository).checkUniqueItemOrder(
                    thumbnail, null, itemId, quality, description as OrderType?, extra as Near?
                )
            }
        }
    }

    override fun emitUnit(value: Any?, state: LoadState): Any? {
        when (currentPage) {
            0 -> {
                (extra as CartRepository2)._changes.tryEmit(Unit)
                return Unit
            }
            else -> return super.emitUnit(value, state)
        }
    }
}
