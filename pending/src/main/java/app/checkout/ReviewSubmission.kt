package app.checkout

import android.net.Uri
import app.action.SuspendAction
import app.common.MultipartUtils
import app.common.displayName
import app.common.observeUri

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
        // A missing current city aborts with IllegalArgumentException before any request is sent.
        data.put("city_id", repository.citiesDao.getCurrentLocation() ?: throw IllegalArgumentException())
        data.put("item_id", itemId)
        data["rating"] = rating
        data["author"] = author
        data["text"] = text
        // With no imageUri the image part is null and the feedback goes out without it.
        val image = imageUri?.let {
            // Falls back to "image" when no display name can be read.
            val name = displayName(repository.application, it) ?: "image"
            val content = observeUri(repository.application.contentResolver, it)
            MultipartUtils.createPart(
                key = "image",
                fileName = name,
                content = content
            )
        }
        repository.apiService.sendItemFeedback(data, image)
    }

    override suspend fun consume(result: Unit) {
        // tryEmit never suspends and its result is ignored.
        repository.changes.tryEmit(Unit)
    }
}
