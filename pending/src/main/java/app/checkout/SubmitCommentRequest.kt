package app.checkout

import android.net.Uri
import app.action.SuspendAction
import app.common.MultipartUtils
import app.common.createRequestBody
import app.common.getFileName

class SubmitCommentRequest(
    private val itemId: Long,
    private val instructionId: Boolean,
    private val groupId: Boolean,
    private val comment: String,
    private val imageUri: Uri?,
    private val repository: CartSyncManager
) : SuspendAction<Any?>() {

    override suspend fun execute() {
        // Keys are sent in insertion order. An empty comment leaves out the key instead of sending
        // an empty value.
        val params = LinkedHashMap<String, Any>().apply {
            put("item_id", itemId)
            put("is_text_error", instructionId)
            put("is_image_error", groupId)
            if (comment.isNotEmpty()) {
                put("comment", comment)
            }
        }
        // Without a URI there is no image part. An unresolved file name falls back to "image".
        val imagePart = imageUri?.let { uri ->
            val fileName = getFileName(repository.application, uri) ?: "image"
            val body = createRequestBody(repository.application.contentResolver, uri)
            MultipartUtils.createPart("image", fileName, body)
        }
        repository.apiService.createInstructionError(params, imagePart)
    }
}
