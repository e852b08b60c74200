/*
 * Bottom sheet dialog with a rounded theme that can capture a photo and pass the result to the
 * item details view model, which is shared across the itemDetailsFragment navigation graph. In
 * onCreate a camera target uri is either restored or freshly created. It is saved with the
 * instance state and read lazily by the capture launcher. Once the view exists, the sheet is
 * expanded and a lifecycle launcher takes over, tied to the view's lifetime.
 */
package com.quarovex.saas.ma.ui.item_details.additional

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import voicesearch.BaseBottomSheetFragment
import app.errors.ImageCaptureContract
import app.errors.createTempUri
import app.itemdetails.ItemDetailsViewModel
import app.itemdetails.lambdas.ErrorDialogLifecycleLauncher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.DialogItemErrorBinding
import kotlinx.coroutines.launch
import app.delegate.viewBinding

/**
 * Bundle key for cameraUri. onSaveInstanceState writes this key and onCreate reads it, so both
 * must keep using this constant.
 */
private const val STATE_CAMERA_URI = "state_camera_uri"

class ItemErrorDialog(
    private val viewModelFactory: ViewModelProvider.Factory,
) : BaseBottomSheetFragment() {

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }

    /**
     * Null only until onCreate runs. After that it holds either the restored uri or a newly
     * created temp uri.
     */
    private var cameraUri: Uri? = null

    val viewModel by navGraphViewModels<ItemDetailsViewModel>(R.id.itemDetailsFragment) { viewModelFactory }
    val viewBinding by viewBinding(DialogItemErrorBinding::bind)

    override fun getTitle() = "Ошибка в описании"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The restored uri comes first, so a capture that was under way during recreation still
        // targets the same file. A new temp uri is created only when there is no saved state.
        cameraUri = savedInstanceState?.getParcelable<Uri>(STATE_CAMERA_URI)
            ?: requireContext().createTempUri()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_item_error, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_CAMERA_URI, cameraUri)
    }

    /**
     * Registering in a field initializer happens during construction, before the fragment is
     * created, as the activity result API requires. The contract takes a lambda rather than a
     * value, so it reads cameraUri at launch time, after onCreate has set it.
     */
    val cameraLauncher = registerForActivityResult(
        ImageCaptureContract { cameraUri }
    ) { uri ->
        if (uri != null) {
            // Only a non-null result is forwarded. tryEmit does not suspend, so this callback
            // stays synchronous.
            viewModel.removeMediaEvents.tryEmit(uri)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the sheet fully instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so the launcher's coroutine is cancelled when the
            // view is destroyed. The fragment is passed as both the first and the last argument.
            ErrorDialogLifecycleLauncher(this@ItemErrorDialog, Lifecycle.State.STARTED, this@ItemErrorDialog).start()
        }
    }
}
