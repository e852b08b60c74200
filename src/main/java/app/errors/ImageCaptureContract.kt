/*
 * Lets the user pick one image from the photo picker or take one with the camera, and returns its
 * Uri. createIntent offers the camera only when a Uri is available and CAMERA is granted. When the
 * result carries no Uri, parseResult falls back to the provider's Uri.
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
import app.common.getIntentUris
import app.common.hasPermission
import com.quarovex.saas.directions.R

class ImageCaptureContract(
    private val cameraUriProvider: () -> Uri?
) : ActivityResultContract<Unit, Uri?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        val intents = mutableListOf<Intent>().apply {
            add(
                ActivityResultContracts.PickVisualMedia().createIntent(
                    context,
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            )

            // The provider must return this same Uri again in parseResult, because the camera
            // writes to it and it is the fallback result.
            val cameraUri = cameraUriProvider()
            if (cameraUri != null && context.hasPermission(Manifest.permission.CAMERA)) {
                add(ActivityResultContracts.TakePicture().createIntent(context, cameraUri))
            }
        }

        // With no camera option the picker intent is launched directly. Otherwise a chooser lists
        // the picker first and the camera as an extra choice.
        return if (intents.size == 1) {
            intents.first()
        } else {
            Intent.createChooser(intents.first(), context.getString(R.string.label_choose_app)).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.drop(1).toTypedArray())
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode != Activity.RESULT_OK) {
            return null
        }

        val skippedUri = intent?.data
        if (skippedUri != null) {
            return skippedUri
        }

        val uris = intent?.getIntentUris() ?: emptyList()
        // An empty or missing Uri list, as after a camera capture, yields the provider's Uri.
        return uris.firstOrNull() ?: cameraUriProvider()
    }
}
