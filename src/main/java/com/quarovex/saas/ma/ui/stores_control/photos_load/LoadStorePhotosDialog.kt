/*
 * Shows a bottom sheet with a list and lets the user capture images into a temporary uri. onCreate
 * fixes that uri, either restored from saved state or newly created, and onSaveInstanceState
 * writes it back so one uri lasts across recreation. Once the view exists, the sheet is expanded
 * and the list gets its adapter. Then a lifecycle-bound launcher ties the fragment to its view
 * model while the view is started. Capture results come back through the activity-result launcher
 * registered when the fragment is constructed.
 */
package com.quarovex.saas.ma.ui.stores_control.photos_load

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import voicesearch.BaseBottomSheetFragment
import app.errors.MultiImageCaptureContract
import app.errors.createTempUri
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.databinding.DialogLoadPhotosBinding
import app.delegate.viewBinding
import app.di2.AssistedFactoryProvider
import kotlinx.coroutines.launch
import storephotos.ApiPagingSource
import app.photos.ActivityResultDispatcher
import app.photos.LifecycleFlowLauncher
import app.photos.LoadStorePhotosDialogArgs
import app.photos.PhotosDialogSupplier
import androidx.lifecycle.ViewModelProvider
import app.photos.LoadStorePhotosViewModel

class LoadStorePhotosDialog(
    val abstractFactory: @JvmSuppressWildcards AssistedFactoryProvider,
) : BaseBottomSheetFragment() {
    val navArgs: LoadStorePhotosDialogArgs by navArgs()

    val binding by viewBinding(DialogLoadPhotosBinding::bind)

    /**
     * Created lazily on first access and scoped to this fragment, using whatever factory the
     * supplier returns when invoked.
     */
    val viewModel by viewModels<LoadStorePhotosViewModel> { PhotosDialogSupplier(this, 0).invoke() as ViewModelProvider.Factory }

    /**
     * Held as a Lazy so the adapter is built once, on the first read of adapter, which happens in
     * initView.
     */
    val adapterLazy = lazy {
        ApiPagingSource()
    }
    private val adapter by adapterLazy

    // The capture contract reads the camera uri prepared in onCreate
    @Suppress("UNCHECKED_CAST")
    val launcher = registerForActivityResult(MultiImageCaptureContract(PhotosDialogSupplier(this, 1)), ActivityResultDispatcher(this, 0) as ActivityResultCallback<List<Uri>?>)

    /**
     * Null only until onCreate runs; after that it holds the restored uri or a newly created temp
     * uri.
     */
    var cameraUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated here by layout id, and the binding delegate later binds to this
        // view rather than inflating its own.
        return inflater.inflate(R.layout.dialog_load_photos, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the saved uri keeps the same one across recreation instead of making a new
        // temp uri each time onCreate runs.
        cameraUri = savedInstanceState?.getParcelable<Uri>("state_camera_uri") ?: requireContext().createTempUri()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("state_camera_uri", cameraUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        bindViewModel()
    }

    private fun initView() {
        // Opens the sheet fully every time the view is created, not at a collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The ConcatAdapter wraps only this single adapter.
        binding.recordsList.adapter = ConcatAdapter(adapter)
    }

    private fun bindViewModel() {
        // The view lifecycle scope cancels this coroutine when the view is destroyed, so no
        // collection outlives the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start, so the adapter gets no
            // photos while the dialog is stopped.
            LifecycleFlowLauncher(this@LoadStorePhotosDialog, Lifecycle.State.STARTED, this@LoadStorePhotosDialog).launch()
        }
    }

    override fun getTheme() = R.style.RoundedBottomSheetDialog

    override fun getTitle(): String? = null
}
