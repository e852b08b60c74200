/*
 * Base fragment for voice search screens. It inflates the subclass's layout, can create a
 * SpeechRecognizer bound to the device's recognition service, and serves as that recognizer's
 * listener. The listener is attached in onResume and detached in onPause, and the recognizer is
 * destroyed along with the view. Results and errors first report through setListening, then either
 * pass the first recognized phrase to onSpeechResult or show a toast or dialog. Once the view
 * exists, fetchData runs each time the view is started.
 */
package voicesearch

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.saas.directions.R
import kotlinx.coroutines.launch
import app.errors.findRecognitionService
import app.errors.hasRecognitionService
import app.analytics4.TokenProvider

abstract class SpeechSearchFragment(
    val useSpeechRecognizer: Boolean = false
) : Fragment(), TokenProvider, RecognitionListener {

    /**
     * Within this class the field is only cleared, by onResults and onError, after their check
     * passes.
     */
    @JvmField
    var listening = false

    /**
     * Registered during construction, because a result launcher must be registered before the
     * fragment reaches CREATED.
     */
    open val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), app.photos.ActivityResultDispatcher(this, 9) as androidx.activity.result.ActivityResultCallback<Boolean>)

    /**
     * Stays null unless useSpeechRecognizer is true and onViewCreated finds a recognition service.
     */
    var speechRecognizer: SpeechRecognizer? = null

    /**
     * The default returns an empty list; lifecycleCollectJob calls it each time the view starts.
     */
    override suspend fun fetchData(): Any? = emptyList<Any>()

    abstract val layoutId: Int

    final override fun onBeginningOfSpeech() {}
    final override fun onBufferReceived(buffer: ByteArray?) {}
    final override fun onEvent(eventType: Int, params: Bundle?) {}
    final override fun onPartialResults(partialResults: Bundle?) {}
    final override fun onRmsChanged(rmsdB: Float) {}

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the recognizer together with the view it was created for.
        speechRecognizer?.destroy()
    }

    final override fun onEndOfSpeech() {}

    /**
     * setListening(false) runs first. The rest runs only if the listening field is still true, and
     * it then clears the field so that a repeated callback is ignored.
     */
    final override fun onError(error: Int) {
        setListening(false)
        if (!listening) {
            return
        }
        listening = false
        val context = requireContext()
        // Known codes get their own message. Any other code is shown as its number in a generic
        // toast.
        when (error) {
            SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED -> {
                Toast.makeText(context, context.getString(R.string.speech_search_language), Toast.LENGTH_LONG).show()
            }
            SpeechRecognizer.ERROR_NO_MATCH -> {
                Toast.makeText(context, context.getString(R.string.speech_search_no_match), Toast.LENGTH_LONG).show()
            }
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                // The dialog offers to open the recognition service's app settings. It is not
                // cancelable, so back presses and outside taps do not close it.
                MaterialAlertDialogBuilder(
                    context, R.style.ThemeOverlay_Megapteka_AlertDialog
                ).setMessage(R.string.message_give_google_audio_permissions).setPositiveButton(
                    R.string.button_give_audio_permissions
                ) { _, _ ->
                    // Opens the recognition service's app settings so the user can grant it microphone access
                    context.findRecognitionService()?.let { service ->
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", service.packageName, null)
                            )
                        )
                    }
                }.setNegativeButton(
                    R.string.button_cancel
                ) { dialog, _ ->
                    dialog.dismiss()
                }.setCancelable(false)
                    .create()
                    .show()
            }
            else -> {
                Toast.makeText(
                    context,
                    context.getString(
                        R.string.speech_search_is_empty_with_error,
                        error.toString()
                    ),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching here and reattaching in onResume keeps recognizer callbacks from arriving
        // while the fragment is not resumed.
        speechRecognizer?.setRecognitionListener(null)
    }

    final override fun onReadyForSpeech(params: Bundle?) {
        setListening(true)
    }

    final override fun onResults(results: Bundle?) {
        setListening(false)
        // Same check as in onError: the rest is skipped unless the listening field is still true.
        if (!listening) {
            return
        }
        listening = false
        // Only the first candidate is used. A missing bundle or an empty list shows the
        // empty-result toast instead.
        val resultsArray = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (resultsArray.isNullOrEmpty()) {
            Toast.makeText(context, getString(R.string.speech_search_is_empty), Toast.LENGTH_LONG).show()
            return
        }
        onSpeechResult(resultsArray[0])
    }

    final override fun onResume() {
        super.onResume()
        speechRecognizer?.setRecognitionListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Even after hasRecognitionService passes, findRecognitionService can return null, which
        // leaves speechRecognizer null.
        if (useSpeechRecognizer && requireContext().hasRecognitionService) {
            val context = requireContext()
            speechRecognizer = context.findRecognitionService()?.let { componentName ->
                SpeechRecognizer.createSpeechRecognizer(context, componentName)
            }
        }
        // Runs in the view's scope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycleCollectJob(this@SpeechSearchFragment, Lifecycle.State.STARTED, this@SpeechSearchFragment)
        }
    }

    /**
     * Hook that onReadyForSpeech, onResults and onError call; the default does nothing.
     */
    open fun setListening(listening: Boolean) {}

    open fun onSpeechResult(query: String) {}

    open val isVoiceSearchAvailable: Boolean
        get() = false

    open val isSpeechEnabled: Boolean
        get() = false

    override val secondaryName: String?
        get() = null

    /**
     * Requests RECORD_AUDIO; the result goes to the callback registered with permissionLauncher.
     */
    fun requestAudioPermission() {
        permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }
}
