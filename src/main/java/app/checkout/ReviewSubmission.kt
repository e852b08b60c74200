/*
 * Sends an item review, with an optional image part, to the server, then signals a change. execute
 * builds the form fields and the image part, and consume emits on the repository's changes flow.
 */
package app.checkout

import android.net.Uri
import app.action.SuspendAction
import app.common.getDisplayName
import app.common.observeUri
import okhttp3.MultipartBody

class ReviewSubmission(
    val uuid: String,
    val repository: CartSyncManager,
    val itemId: Long,
    val rating: Int,
    val author: String,
    val text: String,
    val imageUri: Uri?
) : SuspendAction<Unit>() {
    override suspend fun execute() {
        val data = mutableMapOf<String, Any>()
        data["uuid"] = uuid
        // Without a stored current city, IllegalArgumentException is thrown and no request is
        // sent.
        data.put("city_id", repository.citiesDao.getCurrentCityId() ?: throw IllegalArgumentException())
        data.put("item_id", itemId)
        data["rating"] = rating
        data["author"] = author
        data["text"] = text
        val image = imageUri?.let {
            // If the URI yields no display name, the part is named "image".
            val name = it.getDisplayName(repository.application) ?: "image"
            val content = it.observeUri(repository.application.contentResolver)
            MultipartBody.Part.createFormData("image", name, content)
        }
        repository.apiService.sendItemFeedback(data, image)
    }

    override suspend fun consume(result: Unit) {
        repository.changes.tryEmit(Unit)
    }
}
