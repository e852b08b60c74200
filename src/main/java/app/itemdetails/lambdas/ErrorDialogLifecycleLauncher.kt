/*
 * Wires every control and view-model stream of an error dialog while its view lifecycle is at
 * least the given state. The lifecycle comes from `dialog`, while views, navigation, the camera
 * launcher and the view model come from `viewDialog`. Each click and data flow is collected with
 * `launchIn(this)` inside `repeatOnLifecycle`, so all collectors stop when the lifecycle drops
 * below `state` and are re-created when it returns. Send actions, chosen images and send status
 * are handed to separate lambda objects built fresh for each event.
 */
package app.itemdetails.lambdas

import android.Manifest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.common.clicks
import app.photos.PermissionRequester
import com.quarovex.saas.ma.ui.item_details.additional.ItemErrorDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ErrorDialogLifecycleLauncher(
    private val dialog: ItemErrorDialog,
    private val state: Lifecycle.State,
    private val viewDialog: ItemErrorDialog
) {
    /**
     * Suspends until the owner's lifecycle is destroyed, so it must be called from a coroutine
     * that is allowed to live that long.
     */
    suspend fun start() {
        dialog.viewLifecycleOwner.repeatOnLifecycle(state) {
            viewDialog.viewBinding.let { viewBinding ->
                viewBinding.close.clicks()
                    .onEach {
                        // Closing only pops the back stack; no view-model state is touched here.
                        viewDialog.findNavController()
                            .popBackStack()
                    }
                    .launchIn(this)
                viewBinding.descrError.clicks()
                    .onEach {
                        viewDialog.viewBinding.descrError.toggle()
                    }
                    .launchIn(this)
                viewBinding.imageError.clicks()
                    .onEach {
                        viewDialog.viewBinding.imageError.toggle()
                    }
                    .launchIn(this)
                viewBinding.pickMedia.clicks()
                    .onEach {
                        // Runs in the dialog's own `lifecycleScope`, not the repeat scope, so a
                        // permission prompt that pauses the lifecycle does not cancel this work.
                        // The camera launch follows the permission request in the same coroutine.
                        viewDialog.lifecycleScope.launch {
                            PermissionRequester(viewDialog.requireActivity())
                                .request(Manifest.permission.CAMERA)
                            viewDialog.cameraLauncher.launch(Unit)
                        }
                    }
                    .launchIn(this)
                viewBinding.removeMedia.clicks()
                    .onEach {
                        // A `null` emission is the signal to remove media; it carries no payload.
                        viewDialog.viewModel.removeMediaEvents.emit(null)
                    }
                    .launchIn(this)
                viewBinding.send.clicks()
                    .onEach { ItemErrorSendLambda(viewDialog)() }
                    .launchIn(this)
                // Every new image URI, and every new send status below, creates a new handler
                // instance that gets the value.
                viewDialog.viewModel.imageUri
                    .onEach { ItemErrorImageLambda(viewDialog)(it) }
                    .launchIn(this)
                viewDialog.viewModel.sendStatus
                    .onEach { ItemErrorSendStatusLambda(viewDialog)(it) }
                    .launchIn(this)
            }
        }
    }
}
