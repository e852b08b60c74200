/*
 * Sends an order rating as form fields with an optional image part. execute returns the API
 * response, and consume expects that value to be an OrderRateResult and then signals the
 * repository's order flow.
 */
package app.checkout

import android.net.Uri
import app.action.SuspendAction
import app.common.getDisplayName
import app.common.observeUri
import okhttp3.MultipartBody
import com.quarovex.data.valueobject.OrderRateResult
import com.quarovex.data.valueobject.OrderRateSubject

class OrderRateRequest(
    private val orderId: Long,
    private val rating: Int,
    private val subjects: List<OrderRateSubject>?,
    private val comment: String?,
    private val repository: OrderRepository,
    private val imageUri: Uri?
) : SuspendAction<Any?>() {

    override suspend fun execute(): Any? {
        // Throws IllegalStateException before any request if no current city id is stored.
        val fields = mapOf<String, Any>(
            "id" to orderId,
            "rate" to rating,
            *(if (!subjects.isNullOrEmpty()) {
                arrayOf("subjects" to subjects.map { it.id })
            } else {
                emptyArray()
            }),
            *(if (!comment.isNullOrEmpty()) {
                arrayOf("comment" to comment)
            } else {
                emptyArray()
            }),
            "city_id" to (repository.citiesDao.getCurrentCityId()
                ?: throw IllegalStateException("No current city"))
        )
        // Without a URI the part is null; the file name falls back to "image" when no display name
        // is found.
        val imagePart = imageUri?.let {
            MultipartBody.Part.createFormData(
                "image",
                it.getDisplayName(repository.application) ?: "image",
                it.observeUri(repository.application.contentResolver)
            )
        }
        return repository.apiService.rateOrder(fields, imagePart)
    }

    override suspend fun consume(result: Any?) {
        val orderRateResult = result as OrderRateResult
        repository.orderFlow.tryEmit(Unit)
    }
}
