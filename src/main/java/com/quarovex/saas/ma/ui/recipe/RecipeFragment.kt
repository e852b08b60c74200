/*
 * Recipe decoding screen that takes a photo through ImageCaptureContract and passes the resulting
 * Uri to HelpNavigationHandler. The camera's target Uri is created in onCreate, or restored from
 * saved state, and saved again in onSaveInstanceState. This way a result that arrives after
 * recreation refers to the same Uri. RecipeLifecycleCollector runs in the view lifecycle scope.
 */
package com.quarovex.saas.ma.ui.recipe

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.delegate.viewBinding
import app.errors.ImageCaptureContract
import app.errors.createTempUri
import voicesearch.SpeechSearchFragment
import app.recipe.actions.HelpNavigationHandler
import app.recipe.actions.RecipeLifecycleCollector
import com.quarovex.saas.directions.R
import databinding.FragmentRecieptBinding
import kotlinx.coroutines.launch

class RecipeFragment : SpeechSearchFragment(false) {

    override val primaryName: String?
        get() = "Расшифровка рецепта"

    override val layoutId: Int
        get() = R.layout.fragment_reciept

    val binding: FragmentRecieptBinding by viewBinding(FragmentRecieptBinding::bind)

    /**
     * Registering in a property initializer happens before the fragment is created, as
     * registerForActivityResult requires. The contract reads cameraUri through a lambda at launch
     * time, after onCreate has set it.
     */
    val cameraLauncher = registerForActivityResult(
        ImageCaptureContract { cameraUri }
    ) { uri ->
        // The photo (or a picked picture) goes to the pharmacist's chat.
        if (uri != null) lifecycleScope.launch { HelpNavigationHandler(this@RecipeFragment, uri).invoke() }
    }

    private var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation there is no bundle, so a new temporary Uri is made. After recreation
        // the saved Uri is reused, so the file the camera wrote is the one read.
        cameraUri = savedInstanceState?.getParcelable<Uri>("state_camera_uri") ?: requireContext().createTempUri()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("state_camera_uri", cameraUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            RecipeLifecycleCollector(this@RecipeFragment, state, this@RecipeFragment).invoke()
        }
    }

}
