/*
 * Wires the order brief screen while the fragment's view lifecycle is at least in the given state.
 * The print button downloads the brief document through DownloadManager and offers the result to
 * other apps. Warning clicks open alert dialogs, brief updates fill the item and warning lists,
 * and detail updates switch the progress bar and print controls. Every collector runs inside the
 * repeatOnLifecycle block, so each one is cancelled when the lifecycle drops below the state and
 * restarted when it returns. The query is set last, after all collectors are attached. Views and
 * the view model come from observerFragment, while the lifecycle comes from fragment.
 */
package app.welmerex

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.fromFragment
import app.common.clicks
import app.errors.DownloadCompleteReceiver
import app.errors.showErrorDialog
import cart.items.WarningsAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.WelmeRex
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_brief.WelmeRexFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the view lifecycle owner of fragment is destroyed, because repeatOnLifecycle
 * returns only then, so call it from a coroutine that does not need to continue past that point.
 */
suspend fun repeatOnLifecycleCoroutine(fragment: WelmeRexFragment, state: Lifecycle.State, observerFragment: WelmeRexFragment) {
    with(observerFragment) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            // Share
            binding.print.clicks()
                .onEach {
                    // Below Android 10 saving to Downloads needs the storage permission first
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // On these versions a click only requests the permission, and no download
                        // starts from this branch.
                        observerFragment.storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        // Launched in the view lifecycle scope instead of the repeat block, so a
                        // running download wait is not cancelled when the lifecycle drops below
                        // the state. It ends only when the view is destroyed or the wait resumes.
                        observerFragment.viewLifecycleOwner.lifecycleScope.launch {
                            AnalyticsReporter.reportEvent(AnalyticsEvent.fromFragment(observerFragment))
                            val context = requireContext()
                            // The title falls back from the order title to its display number and
                            // then to an empty string, so an order with no title and number 1042
                            // gets a label built from 1042.
                            val downloadTitle = getString(
                                R.string.label_brief_downloading,
                                (viewModel.brief.value.data as Order?)?.title ?: (viewModel.brief.value.data as Order?)?.displayNumber ?: ""
                            )
                            // The saved file name is this URL's last path segment, so a URL ending
                            // in /files/brief.pdf is saved to Downloads as brief.pdf.
                            val brief = Uri.parse((viewModel.details.value.data as WelmeRex?)!!.url)
                            // Only the receiver, which is handed this continuation, can resume it.
                            // The Intent it resumes with is then wrapped in an app chooser.
                            val downloadFile = suspendCancellableCoroutine<Intent> { continuation ->
                                val request = DownloadManager.Request(brief)
                                    .setTitle(downloadTitle)
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    .setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS,
                                        brief.lastPathSegment
                                    )
                                val downloadManager = ContextCompat.getSystemService(
                                    context,
                                    DownloadManager::class.java
                                )!!
                                // The id returned by enqueue identifies this download and is
                                // passed to the receiver along with the manager.
                                val id = downloadManager.enqueue(request)
                                val receiver = DownloadCompleteReceiver(id, downloadManager, continuation)
                                // Cancelling the wait, for example when the view is destroyed
                                // mid-download, unregisters the receiver so it does not stay
                                // registered on the context.
                                continuation.invokeOnCancellation {
                                    context.unregisterReceiver(receiver)
                                }
                                ContextCompat.registerReceiver(
                                    context,
                                    receiver,
                                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                                    ContextCompat.RECEIVER_EXPORTED
                                )
                            }
                            startActivity(Intent.createChooser(downloadFile, getString(R.string.label_choose_app)))
                        }
                    }

                }
                .launchIn(this)

            // Warnings
            (attachmentsAdapter.value as WarningsAdapter).warningClickFlow
                .onEach {
                    // Warnings without an alert are ignored, and the OK button only dismisses the
                    // dialog.
                    it.alert?.let { alert ->
                        MaterialAlertDialogBuilder(
                            requireContext(),
                            R.style.ThemeOverlay_Megapteka_AlertDialog
                        )
                            .setTitle(alert.title)
                            .setMessage(alert.spannedText)
                            .setPositiveButton(R.string.button_ok) { _, _ -> }
                            .show()
                    }
                }
                .launchIn(this)

            // Brief
            viewModel.brief
                .onEach { state ->
                    (orderAdapter.value as BriefAdapterDelegate).submitItems((state.data as Order?)?.items, null)
                    (attachmentsAdapter.value as WarningsAdapter).submitItems((state.data as Order?)?.warnings?.map { it.copy(closesPermanently = false) }, null)
                }
                .launchIn(this)

            // Details
            viewModel.details
                .onEach { state ->
                    when (state.status) {
                        Resource.Status.LOADING -> {
                            // Print is made invisible rather than gone, so its space stays
                            // reserved while loading.
                            binding.progress.isVisible = true
                            binding.print.isInvisible = true
                        }

                        // On error, progress and print are both removed. A non-null error is shown
                        // as a dialog, and a null error shows nothing.
                        Resource.Status.ERROR -> {
                            binding.progress.isGone = true
                            binding.print.isGone = true
                            state.error?.let {
                                it.showErrorDialog(requireContext())
                            }
                        }

                        Resource.Status.SUCCESS -> {
                            binding.progress.isGone = true
                            // Print and the share menu item are shown only when the details carry
                            // a non-empty URL. Null data, a null URL or an empty URL hides both.
                            // The menu item is skipped while shareMenuItem is null.
                            binding.print.isVisible = !(state.data as WelmeRex?)?.url.isNullOrEmpty()
                            shareMenuItem?.isVisible = !(state.data as WelmeRex?)?.url.isNullOrEmpty()
                        }
                    }
                }
                .launchIn(this)
            // Request
            viewModel.query.value = navArgs.orderId
        }
    }
}
