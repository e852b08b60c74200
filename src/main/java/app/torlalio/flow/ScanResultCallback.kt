/*
 * Handles one of two activity results for TorlaLioFragment, chosen by the index. Index 0 treats
 * the result as an image Uri and passes it to the view model for barcode decoding with source
 * IMAGE. Any other index treats it as a camera permission answer. A grant restores the help text
 * and emits on eventFlow8. A denial shows the touch-for-permission text and sets a click listener
 * whose index depends on the rationale check.
 */
package app.torlalio.flow

import android.Manifest
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_scan.TorlaLioFragment

/* synthetic */ class ScanResultCallback(
    private val fragment: TorlaLioFragment,
    private val index: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val uri: Uri?
        val viewModel: TorlaLioViewModel
        when (index) {
            0 -> {
                // A null Uri is ignored, so nothing is decoded.
                uri = result as Uri?
                if (uri != null) {
                    // createAdapter supplies the TorlaLioViewModel that runs the decode.
                    viewModel = fragment.createAdapter()
                    viewModel.decodeImage(uri, BarcodesSource.IMAGE)
                }
            }
            else -> {
                // The cast fails if this callback is given anything but a Boolean.
                val granted = result as Boolean
                val binding = fragment.viewBinding
                if (granted) {
                    binding.helpText.setText(R.string.label_help_text)
                    // Clearing the listener removes any handler attached by an earlier denial.
                    binding.helpView.setOnClickListener(null)
                    fragment.eventFlow8.tryEmit(Unit)
                } else {
                    val textView = binding.helpText
                    val helpView = binding.helpView
                    textView.setText(R.string.label_help_text_touch_for_permission)
                    // A true rationale check picks listener index 0; otherwise index 1 is used.
                    if (fragment.shouldShowRequestPermissionRationale(
                            Manifest.permission.CAMERA
                        )
                    ) {
                        helpView.setOnClickListener(CameraPermissionClickListener(fragment, 0))
                    } else {
                        helpView.setOnClickListener(CameraPermissionClickListener(fragment, 1))
                    }
                }
            }
        }
    }
}
