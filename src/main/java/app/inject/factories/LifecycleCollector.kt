/*
 * Binds the special detail screen to a media3 controller for the playback service for as long as
 * the view lifecycle stays at or above a given state. Each time that state is reached, a
 * controller is connected and handed to the menu adapter, and collectors are launched in one
 * shared scope. Player and position updates flow into the menu adapter, and the adapter's play,
 * seek and speed requests flow back to the controller or to navigation. Content clicks,
 * related-block clicks, share prompts and UI state go to helper actions. Dropping below the state
 * cancels that scope, which stops these collectors and releases the controller.
 */
package app.inject.factories

import android.content.ComponentName
import android.net.Uri
import androidx.concurrent.futures.await
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.checkout.DispatchingLambda
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import podcasts.PlaybackSpeedListener
import app.errors.ContextFlows
import app.errors.listenToPlayer
import app.errors.pollPosition
import app.errors.emitPlayer
import app.common.FlowConverters
import app.cart.ViewDataMappers
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.data.valueobject.Podcast
import com.quarovex.data.valueobject.Special
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import com.quarovex.saas.directions.PlaybackSpeedAction
import com.quarovex.saas.ma.ui.special_detail.SpecialDetailFragment
import com.quarovex.saas.ma.workers.PlaybackService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The lifecycle comes from ownerFragment, while views, adapters, view models and navigation all
 * come from fragment.
 */
internal class LifecycleCollector(
    private val ownerFragment: SpecialDetailFragment,
    private val minState: Lifecycle.State,
    private val fragment: SpecialDetailFragment
) {
    /**
     * Connects a media controller to the playback service and collects the
     * fragment's flows while the view lifecycle is at least [minState].
     */
    suspend operator fun invoke() {
        // The block restarts on every entry into minState and is cancelled on exit, so everything
        // below is rebuilt each time.
        ownerFragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            val context = fragment.requireContext()
            val token = SessionToken(
                    context,
                    ComponentName(context, PlaybackService::class.java)
                )
            // Suspends until the controller's future completes, so no collector starts before a
            // connected controller exists.
            val controller = MediaController.Builder(context, token).buildAsync().await()
            // This child never finishes on its own; it exists only so the finally block releases
            // the controller when the lifecycle scope is cancelled.
            launch {
                try {
                    awaitCancellation()
                } finally {
                    controller.release()
                }
            }
            fragment.menuAdapter.player = controller
            fragment.menuAdapter.notifyPayload(1)
            callbackFlow { listenToPlayer(controller) }
                .onStart { emitPlayer(controller) }
                .onEach {
                    fragment.menuAdapter.player = it
                    fragment.menuAdapter.notifyPayload(1)
                }
                .launchIn(this)
            // flowOn keeps the upstream polling on the main thread, where the controller is used,
            // and distinctUntilChanged refreshes the adapter only when the position value changes.
            flow { pollPosition(controller) }
                .flowOn(Dispatchers.Main)
                .distinctUntilChanged()
                .onEach {
                    fragment.menuAdapter.positionMs = it
                    fragment.menuAdapter.notifyPayload(0)
                }
                .launchIn(this)
            ContextFlows.observe(context)
                .onEach {
                    ContextFlows.showConfirmDialog(
                        fragment,
                        AppResources.string.label_do_you_want_share_special,
                        DispatchingLambda(fragment, 7)
                    )
                }
                .launchIn(this)
            FlowConverters.toFlow(fragment.contentAdapter.clickEvents)
                .onEach {
                    val vm = fragment.detailViewModel
                    val channel = fragment.cartViewModel.events as MutableSharedFlow<Pair<Int, Special>>
                    // Runs in the view model's scope on the IO dispatcher, so this work is not
                    // cancelled when the lifecycle block is.
                    vm.viewModelScope.launch(Dispatchers.IO) { SpecialDetailEmitter(vm, it, channel).invoke(this) }
                }
                .launchIn(this)
            fragment.menuAdapter.speedRequestFlow
                .onEach { fragment.findNavController().navigate(PlaybackSpeedAction(controller.playbackParameters.speed)) }
                .launchIn(this)
            fragment.menuAdapter.playRequestFlow
                .onEach {
                    val current = controller.currentMediaItem?.localConfiguration?.uri
                    // If the requested URL matches the loaded item's URI, the request toggles
                    // pause and play. Otherwise the adapter's podcast is loaded as a new item and
                    // started.
                    if (current == Uri.parse(it.url)) if (controller.isPlaying) {
                        controller.pause()
                    } else {
                        controller.play()
                    } else {
                        // Leaves the request unhandled when the adapter has no item.
                        val currentPodcast = fragment.menuAdapter.item as Podcast? ?: return@onEach
                        val mediaMetadata = MediaMetadata.Builder()
                            .setTitle(currentPodcast.name)
                            .setArtist(currentPodcast.artistName)
                            .setArtworkUri(currentPodcast.coverUrl?.let { Uri.parse(it) })
                            .setExtras(ViewDataMappers.podcastToBundle(currentPodcast))
                            .build()
                        val mediaItem = MediaItem.Builder()
                            .setUri(Uri.parse(currentPodcast.url))
                            .setMediaMetadata(mediaMetadata)
                            .build()
                        // The item is set, prepared and then played in that order, so playback
                        // starts on the newly loaded podcast.
                        controller.setMediaItem(mediaItem)
                        controller.prepare()
                        controller.play()
                        // Reported only when a new podcast is loaded, not when the current one is
                        // paused or resumed.
                        AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "Начало_воспроизведения_подкаста",
                    bundleOf(
                "Экран" to "Детальная мегасовета",
                "Подкаст" to ViewDataMappers.podcastToBundle(currentPodcast)
            )
                                )
                            )
                    }
                }
                .launchIn(this)
            fragment.menuAdapter.seekRequestFlow
                .onEach { controller.seekTo(it) }
                .launchIn(this)
            FlowConverters.toFlow(fragment.relatedAdapter.blockClicks)
                .onEach { ScrollToBlockAction(fragment).invoke(it) }
                .launchIn(this)
            val vm = fragment.detailViewModel
            vm.uiState
                .onEach { SpecialDetailStateHandler(fragment).invoke(it) }
                .launchIn(this)
            val args = fragment.args
            // These are assigned after the uiState collector is launched, and they are assigned
            // again on every lifecycle re-entry.
            vm.currentSection.value = args.specialId
            vm.currentFilter.value = args.specialCode
            // Registered on each entry so the speed result listener holds the controller just
            // connected rather than one already released; a newer registration for the same key
            // replaces the older one.
            fragment.setFragmentResultListener("request_key_speed", PlaybackSpeedListener(controller))
        }
    }
}
