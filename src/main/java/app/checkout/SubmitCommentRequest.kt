/*
 * Sends an error report for one item through the cart sync manager's API service, as form fields
 * plus an optional image part.
 */
package app.checkout

import android.net.Uri
import app.action.SuspendAction
import app.common.getDisplayName
import app.common.observeUri
import okhttp3.MultipartBody

class SubmitCommentRequest(
    private val itemId: Long,
    private val instructionId: Boolean,
    private val groupId: Boolean,
    private val comment: String,
    private val imageUri: Uri?,
    private val repository: CartSyncManager
) : SuspendAction<Any?>() {

    override suspend fun execute() {
        // Keys keep insertion order, and both flags are always sent, while the comment key is
        // dropped when the comment is empty.
        val params = LinkedHashMap<String, Any>().apply {
            put("item_id", itemId)
            put("is_text_error", instructionId)
            put("is_image_error", groupId)
            if (comment.isNotEmpty()) {
                put("comment", comment)
            }
        }
        // Without an image uri, imagePart is null and only the fields are sent. With one, the part
        // name is "image", and the file name falls back to "image" when no display name is found.
        val imagePart = imageUri?.let { uri ->
            val fileName = uri.getDisplayName(repository.application) ?: "image"
            val body = uri.observeUri(repository.application.contentResolver)
            MultipartBody.Part.createFormData("image", fileName, body)
        }
        repository.apiService.sendInstructionError(params, imagePart)
    }
}
