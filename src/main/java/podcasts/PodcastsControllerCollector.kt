/*
 * Connects the podcasts screen to PlaybackService through a Media3 MediaController and routes
 * every player, view, adapter and view-model flow to a small handler class. collect first suspends
 * until the controller is built, then ties the controller's release to cancellation of the given
 * scope. It launches each flow into that scope: player state and polled position update the UI,
 * and speed, play and slider input drive the controller. Adapter clicks, load state and the view
 * model's resource, paging and media flows go to their own handlers. Two fragment result listeners
 * for speed and play requests are registered last.
 */
package podcasts

import com.quarovex.data.valueobject.Resource

import com.quarovex.data.valueobject.Podcast

import android.content.ComponentName
import androidx.concurrent.futures.await
import androidx.fragment.app.setFragmentResultListener
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment
import com.quarovex.saas.ma.workers.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.view.clicks
import reactivecircus.flowbinding.material.valueChanges
import app.errors.emitPlayer
import app.errors.listenToPlayer
import app.errors.pollPosition

class PodcastsControllerCollector(
    private val fragment: PodcastsFragment,
) {
    /**
     * Every launched flow and the controller's lifetime belong to the given scope, so cancelling
     * it stops the handlers and releases the controller. The position flow is polled on the main
     * thread, and distinctUntilChanged skips repeated values. For example, while paused, polls
     * returning 5000 then 5000 update the slider only once.
     */
    suspend fun collect(scope: CoroutineScope) {
        // controller
        val controller: MediaController =
            MediaController.Builder(
                fragment.requireContext(),
                SessionToken(
                    fragment.requireContext(), ComponentName(
                        fragment.requireContext(),
                        PlaybackService::class.java
                    )
                )
            ).buildAsync().await().also {
                println("!!! $it")
            }
        // Without this child coroutine nothing would release the controller, and its session
        // connection would outlive the flows that use it.
        scope.launch {
            try {
                // awaitCancellation never returns normally, so the finally block runs only when
                // the scope is cancelled.
                awaitCancellation()
            } finally {
                controller.release()
            }
        }
        // playback values
        callbackFlow { listenToPlayer(controller) }
            .onStart { emitPlayer(controller) }
            .onEach(PlayerStateUpdater(fragment)::invoke)
            .launchIn(scope)
        // playback position
        flow { pollPosition(controller) }
            .flowOn(Dispatchers.Main)
            .distinctUntilChanged()
            .onEach(PlaybackPositionUpdater(fragment)::invoke)
            .launchIn(scope)
        // playback speed
        fragment.binding.speed
            .clicks()
            .onEach { SpeedNavigationHandler(fragment, controller).invoke(fragment.binding.speed) }
            .launchIn(scope)
        // playback toggle
        fragment.binding.play
            .clicks()
            .onEach { PlayPauseToggler(controller).invoke(fragment.binding.play) }
            .launchIn(scope)
        // playback seek
        fragment.binding.slider
            .valueChanges()
            .map { it.toLong() }
            .onEach(SeekHandler(controller)::invoke)
            .launchIn(scope)
        // podcast select
        fragment.footerAdapter.playClicks
            .onEach(PodcastPlayHandler(fragment, controller)::invoke)
            .launchIn(scope)
        // podcast detail
        fragment.footerAdapter.menuClicks
            .onEach(PodcastDetailHandler(fragment)::invoke)
            .launchIn(scope)
        // load state
        fragment.footerAdapter.differ.loadStateFlow
            .onEach(LoadStateHandler(fragment)::invoke)
            .launchIn(scope)
        // data
        fragment.viewModel.resourceFlow
            .onEach { PodcastsResourceCollector(fragment).collect(it as Resource<*>) }
            .launchIn(scope)
        // paging
        fragment.viewModel.pagingFlow
            .onEach(PodcastsPagingCollector(fragment)::collect)
            .launchIn(scope)
        // media
        fragment.viewModel.mediaFlow
            .onEach { @Suppress("UNCHECKED_CAST") PodcastMediaSetter(fragment, controller).invoke(it as Resource<Podcast?>) }
            .launchIn(scope)
        // results
        fragment.setFragmentResultListener("request_key_speed", PlaybackSpeedListener(controller))
        // Both listeners capture the controller built in this call. Registering again under the
        // same request key replaces the earlier listener, so each new collect points them at its
        // new controller.
        fragment.setFragmentResultListener("request_key_play", PodcastResultListener(fragment, controller))
    }
}
