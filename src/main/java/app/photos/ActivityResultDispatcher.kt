/*
 * Receives activity results and forwards each one to the screen that registered it, chosen by the
 * integer id given at construction. onActivityResult switches on id, casts handler to that id's
 * screen type and casts the result to what that contract yields: a Uri list, a Boolean, a single
 * Uri or an ActivityResult. Most branches write the value into the screen's view model state or
 * call one view model method. A few start coroutines, dialogs, speech recognition or activities
 * instead.
 */
package app.photos

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.common.DialogExtensions
import app.common.startActivity
import app.errors.DialogClickListener
import app.welmerex.BriefDownloadCoroutine
import app.recipe.actions.HelpNavigationHandler
import app.ui.chat.ChatWebChromeClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Product
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.chat.ChatActivity
import com.quarovex.saas.ma.ui.dashboard.DashboardActivity
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import com.quarovex.saas.ma.ui.item_details.additional.ItemErrorDialog
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment
import com.quarovex.saas.ma.ui.navigation.NavigationActivity
import com.quarovex.saas.ma.ui.order_brief.WelmeRexFragment
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import com.quarovex.saas.ma.ui.order_rate.OrderRateFragment
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment
import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment
import com.quarovex.saas.ma.ui.recipe.RecipeFragment
import com.quarovex.saas.ma.ui.sign_in.SignInActivity
import com.quarovex.saas.ma.ui.stores_control.photos_load.LoadStorePhotosDialog
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import com.quarovex.saas.ma.ui.unique_stores_for_order.UniqueStoresForOrderFragment
import kotlinx.coroutines.launch
import voicesearch.SpeechSearchFragment

// Routes an activity result to the screen registered under [id].
public class ActivityResultDispatcher(public val handler: Any, public val id: Int) : ActivityResultCallback<Any?> {
    /**
     * Each id pairs one handler type with one result type, so building a dispatcher with a
     * mismatched handler or id throws ClassCastException here.
     */
    override public fun onActivityResult(result: Any?) {
        when (id) {
            0 -> (handler as LoadStorePhotosDialog).run {
                val uris = result as List<Uri?>?
                uris?.let {
                    // The "uris" key is the same saved-state list that RemoveUriCollector shrinks,
                    // so picks accumulate across launches until removed.
                    val currentUris = viewModel.savedStateHandle.get<List<Uri>>("uris") ?: emptyList()
                    // Nothing picked: fall back to the photo taken with the camera
                    val picked = uris.filterNotNull()
                    // For example, with current [a], an empty pick and cameraUri c, the list
                    // becomes [a, c]; with pick [p, null] it becomes [a, p]; a null result list
                    // changes nothing.
                    val newUris = if (picked.isEmpty()) cameraUri?.let { uri -> listOf(uri) } ?: emptyList() else picked
                    viewModel.savedStateHandle["uris"] = (currentUris + newUris).toMutableList()
                }
            }
            1 -> (handler as StoresForMultiOrderMapFragment).run {
                viewModel.pendingResource.value = result as Boolean
            }
            2 -> (handler as StoresForOrderFragment).run {
                viewModel.onLocationPermissionResult(result as Boolean)
            }
            3 -> (handler as UniqueStoresForOrderFragment).run {
                viewModel.onLocationPermissionResult(result as Boolean)
            }
            4 -> (handler as WelmeRexFragment).run {
                // Launching in the view lifecycle's scope cancels the download if the fragment's
                // view is destroyed first.
                if (result as Boolean) viewLifecycleOwner.lifecycleScope.launch { BriefDownloadCoroutine(this@run)() }
            }
            5 -> (handler as OrderDetailFragment).run {
                if (result as Boolean) viewModel.refreshOrder()
            }
            6 -> (handler as OrderRateFragment).run {
                viewModel.mutableSelection.value = result as Uri?
            }
            7 -> (handler as ChatActivity).run {
                val chatView = chatView
                // From API level O the client comes from the WebView's own getter; older levels
                // read it through chatView.o.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((chatView.webChromeClient) as? ChatWebChromeClient)?.run {
                        filePathCallback?.onReceiveValue(arrayOf(result as Uri? ?: Uri.parse("")))
                    }
                } else {
                    (chatView.o as? ChatWebChromeClient)?.run {
                        if (filePathCallback != null) filePathCallback!!.onReceiveValue(arrayOf(result as Uri? ?: Uri.parse("")))
                    }
                }
                // Grant the web page's pending permission request
                val client = chatView.o as ChatWebChromeClient
                // Every key in grantedResources is passed to grant, regardless of its Boolean
                // value.
                val resources = client.grantedResources as HashMap<String, Boolean>
                // A pending request is answered only when at least one resource was collected;
                // otherwise it stays pending for a later result.
                if (client.pendingRequest != null && resources.isNotEmpty()) {
                    val granted = arrayOfNulls<String>(resources.size)
                    var index = 0
                    // For example, a map with two keys fills a two-slot array in the map's
                    // iteration order.
                    for (entry in resources.entries) granted[index++] = entry.key
                    client.pendingRequest?.grant(granted)
                    // Clearing the map and nulling the request keeps a later result from granting
                    // the same request twice.
                    resources.clear()
                    client.pendingRequest = null
                }
            }
            8 -> (handler as OrderSuccessFragment).run {
                result as Boolean
                updateMessage()
            }
            9 -> (handler as SpeechSearchFragment).run {
                if (result as Boolean) {
                    speechRecognizer?.cancel()
                    // A true result toggles: if recognition was running it is cancelled and marked
                    // stopped; otherwise it is cancelled and restarted with a fresh intent.
                    if (listening) listening = false
                    else {
                        listening = true
                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru-RU")
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form")
                        // Only the single best recognition match is requested.
                        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, requireContext().packageName)
                        speechRecognizer?.startListening(intent)
                    }
                } else {
                    // A false result shows a dialog whose button leads to settings instead of
                    // starting recognition.
                    val builder = MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Megapteka_AlertDialog)
                        .setMessage(R.string.label_give_mic_permissions)
                    DialogExtensions.addButton(builder, R.string.button_goto_settings, DialogClickListener(this, 1))
                        .create()
                        .show()
                }
            }
            10 -> (handler as ProductsSearchFragment).run {
                val it = (result as ActivityResult)
                // The product is returned only when the result is RESULT_OK and the intent carries
                // a non-null "result_key_product" extra.
                if (it.resultCode == Activity.RESULT_OK) {
                    val product =
                        it.data?.getParcelableExtra<Product?>("result_key_product")
                    if (product != null) returnProduct(product)
                }
            }
            11 -> (handler as DashboardActivity).run {
                result as Boolean
                startActivity(NavigationActivity::class, null)
            }
            12 -> (handler as RecipeFragment).run {
                val uri = result as Uri?
                uri?.let {
                    // A null Uri skips navigation entirely.
                    viewLifecycleOwner.lifecycleScope.launch { HelpNavigationHandler(this@run, it)() }
                }
            }
            13 -> (handler as SignInActivity).run {
                val resultCode = (result as ActivityResult).resultCode
                // On any result code other than RESULT_OK, the sign-in screen stays open.
                if (resultCode == Activity.RESULT_OK) finish()
            }
            14 -> (handler as ItemDetailsFragment).run {
                // tryEmit does not suspend; if the flow cannot take the value right away, it is
                // dropped.
                viewModel.removeMediaEvents.tryEmit(result as Uri?)
            }
            15 -> (handler as ItemErrorDialog).run {
                viewModel.removeMediaEvents.tryEmit(result as Uri?)
            }
            else -> (handler as ItemReviewFragment).run {
                viewModel.selectedMedia.value = result as Uri?
            }
        }
    }
}
