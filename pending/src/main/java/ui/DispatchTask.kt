/*
 * Runs one of many small actions chosen by an integer kind, casting its single untyped payload to
 * the type that kind expects, so a mismatched payload fails with ClassCastException when run. Kind
 * 0 hands a pending marked map from a DialogHolder to a writer. Kind 28 saves a deque of strings
 * to SharedPreferences. The default case finishes a service task that took too long. Most other
 * kinds pass the payload to a single call.
 */
package ui

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.SilentAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.helper.widget.Carousel
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.paging.LivePagedList
import androidx.room.InvalidationTracker
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.ListenableFutureKt
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.textview.MaterialTextView
import com.google.common.util.concurrent.F_2
import android.content.SharedPreferences
import android.util.Log
import android.view.animation.DecelerateInterpolator
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import ru.alneria.sdk.Cleaner
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.navigation.DefaultNavigationControls
import ru.alneria.sdk.navigation.FinishRouteControl
import ru.alneria.sdk.navigation.TrafficLinePointObjectView
import app.location.LocationUpdates
import app.location2.LocationAdapter
import app.update.ItemArgs
import app.reflect.DialogHolder
import app.factory2.MetadataWriter
import app.state.StateNotifier
import app.tasks.Block
import app.ui2.GoToSettingsListener
import app.work.WorkItem
import app.work.queue.TaskQueue

/**
 * Any kind outside 0..28, including negative ones, falls into the last branch and needs a
 * GoToSettingsListener payload.
 */
class DispatchTask(val payload: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Clears the callback reference first. It then reads and unmarks the pending
                // reference under the holder's lock, and writes afterwards, so the lock is held
                // only while reading.
                val holder = payload as DialogHolder
                (holder.callback as AtomicReference<Any?>).set(null)
                var map: Map<*, *>? = null
                synchronized(holder) {
                    val ref = holder.pendingRef as AtomicMarkableReference<Any?>
                    // An unmarked reference leaves map null, and nothing is written.
                    if (ref.isMarked) {
                        map = (ref.reference as BundleListener).value()
                        val pending = holder.pendingRef as AtomicMarkableReference<Any?>
                        // Keeps the same listener but clears the mark, so each marked value is
                        // written at most once until something marks it again.
                        pending.set(pending.reference as BundleListener, false)
                    }
                }
                if (map != null) {
                    val writer = holder.listener as MetadataWriter
                    (writer.detector as ItemsSearchViewModel).writeKeys(writer.target as String?, map!!, holder.context)
                }
            }
            1 -> {
                val block = payload as Block
                block.invoke()
            }
            // Turns off the location updates held inside the adapter's payload.
            2 -> LocationUpdates.setEnabled((payload as LocationAdapter).payload as LocationUpdates, false)
            3 -> Camera2CameraControl.d(payload as Camera2CameraControl)
            4 -> (payload as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            5 -> (payload as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            6 -> DeferrableSurfaces.b(payload as F_2)
            7 -> Futures.g(payload as CallbackToFutureAdapter.Completer<*>)
            8 -> DualSurfaceProcessor.d(payload as DualSurfaceProcessor)
            9 -> DualSurfaceProcessorNode.a(payload as DualSurfaceProcessorNode)
            10 -> ProcessCameraProvider.b(payload as ProcessCameraProvider)
            11 -> SilentAudioStream.a(payload as AudioStream.AudioStreamCallback)
            12 -> Carousel.a(payload as Carousel)
            13 -> DefaultAnalyticsCollector.R(payload as DefaultAnalyticsCollector)
            14 -> AdsMediaSource.d(payload as AdsMediaSource)
            15 -> LivePagedList.a(payload as LivePagedList<*>)
            16 -> InvalidationTracker.a(payload as InvalidationTracker)
            17 -> SwipeRefreshLayout.a(payload as SwipeRefreshLayout)
            18 -> ListenableFutureKt.e(payload as Job)
            19 -> CarouselLayoutManager.k(payload as CarouselLayoutManager)
            20 -> (payload as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            21 -> (payload as StateNotifier).update(false)
            22 -> {
                // Does not run the item here; it posts new work to the item's own executor, which
                // must be a TaskQueue.
                val item = payload as WorkItem
                (item.executor as TaskQueue).post(androidx.media3.common.t_2(item, 24))
            }
            // Animates from the view's current scale and alpha back to 1 over 750 ms, slowing down
            // toward the end.
            23 -> (payload as MaterialTextView).animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(750).setInterpolator(DecelerateInterpolator()).start()
            24 -> Cleaner.a(payload as Cleaner)
            25 -> MapView.d(payload as MapView)
            26 -> DefaultNavigationControls.a(payload as FinishRouteControl)
            27 -> TrafficLinePointObjectView.a(payload as TrafficLinePointObjectView)
            28 -> {
                val args = payload as ItemArgs
                // Locks the deque so entries cannot change during the join. Each entry is followed
                // by the separator, so "a" and "b" with "," store "a,b,", and an empty deque
                // stores an empty string.
                synchronized(args.entries as ArrayDeque<*>) {
                    val editor = (args.prefs as SharedPreferences).edit()
                    val key = args.key as String?
                    val builder = StringBuilder()
                    for (s in args.entries as ArrayDeque<String>) {
                        builder.append(s)
                        builder.append(args.separator as String?)
                    }
                    // commit writes synchronously on the thread running this task.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            else -> {
                // Logs the intent's action, then completes the listener's task with a null result
                // so anything waiting on it can continue.
                val listener = payload as GoToSettingsListener
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + listener.intent.action + " finishing."
                )
                listener.task.setResult(null)
            }
        }
    }
}
