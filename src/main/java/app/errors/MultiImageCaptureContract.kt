/*
 * Follows the same flow as the single-image contract, but the picker allows several images and
 * every result becomes a list of Uris. The camera target is read from the supplier's dialog both
 * when building the intent and when parsing the result, so it must stay the same between the two
 * calls.
 */
package app.errors

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import app.common.asList
import app.common.getIntentUris
import app.common.hasPermission
import app.photos.PhotosDialogSupplier
import com.quarovex.saas.directions.R

class MultiImageCaptureContract(
    private val cameraUriProvider: PhotosDialogSupplier
) : ActivityResultContract<Unit, List<Uri>?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        val intents = mutableListOf<Intent>().apply {
            add(
                ActivityResultContracts.PickMultipleVisualMedia().createIntent(
                    context,
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            )

            val cameraUri = cameraUriProvider.dialog.cameraUri
            if (cameraUri != null && context.hasPermission(Manifest.permission.CAMERA)) {
                add(ActivityResultContracts.TakePicture().createIntent(context, cameraUri))
            }
        }

        return if (intents.size == 1) {
            intents.first()
        } else {
            Intent.createChooser(intents.first(), context.getString(R.string.label_choose_app)).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.drop(1).toTypedArray())
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        if (resultCode != Activity.RESULT_OK) {
            return null
        }

        // The order is a single data Uri, then getIntentUris, then the camera Uri. A non-null list
        // from getIntentUris, even an empty one, is returned as it is and skips the camera
        // fallback.
        return intent?.data?.asList() ?: intent?.getIntentUris() ?: cameraUriProvider.dialog.cameraUri.asList()
    }
}
