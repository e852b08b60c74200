/*
 * Polls the server for one order's tracking state on a periodic WorkManager schedule and shows it
 * as a custom notification. start enqueues a unique periodic request per order. Each doWork run
 * reads the order id from its input data, fetches the tracker on the IO dispatcher, then switches
 * to the main thread to build and post the notification. The collapsed and expanded layouts each
 * get a bitmap rendered offscreen from a view binding, plus text set directly on the RemoteViews.
 * The notification id and unique work name both derive from the order id, so later runs replace
 * the same notification and cancel reaches the same schedule.
 */
package com.quarovex.saas.ma.workers

import app.checkout.OrderRepository

import app.orders.list.OrderItemHomeAdapter

import app.flow3.formatPriceExact

import com.quarovex.saas.ma.databinding.OrderTrackerCollapsedBinding
import com.quarovex.saas.ma.databinding.OrderTrackerExpandedBinding

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.ConcatAdapter
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import app.common.DimensionUtils
import app.common.dp
import app.common.parseApiError

import com.quarovex.data.valueobject.OrderTracker
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.splash.SplashActivity

import app.di2.WorkerCreator

import app.ui.ItemSpacingDecoration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The repository is passed in by Factory rather than looked up, so WorkManager must be configured
 * to create this worker through that factory.
 */
class OrderTrackerWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val ordersRepository: OrderRepository,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Builds the small notification layout: a rendered bitmap of the collapsed binding plus the
     * order number as plain text.
     */
    private fun getCollapsedRemoteViews(tracker: OrderTracker): RemoteViews {
        val remoteViews = RemoteViews(
            applicationContext.packageName,
            R.layout.notification_collapsed_order,
        )

        remoteViews.setImageViewBitmap(R.id.image, getCollapsedViewBitmap(tracker))
        remoteViews.setTextViewText(R.id.displayNumber, tracker.displayNumber)

        return remoteViews
    }

    /**
     * Inflates the collapsed layout detached from any parent, sizes it by hand and draws it into a
     * bitmap, since RemoteViews cannot host these bound views directly.
     */
    private fun getCollapsedViewBitmap(tracker: OrderTracker): Bitmap {
        val binding = OrderTrackerCollapsedBinding.inflate(
            LayoutInflater.from(ContextThemeWrapper(applicationContext, R.style.Theme_Megapteka)),
            null,
            false,
        )

        with (binding) {
            displayNumber.text = tracker.displayNumber
            // The status label is the enum constant's name lowercased, tinted with the colour that
            // status supplies.
            status.text = tracker.status.name.lowercase()
            ViewCompat.setBackgroundTintList(status, ColorStateList.valueOf(tracker.status.getColorInt()))
        }
        // At or below API 24 the full screen width is used; newer versions get a fixed width.
        val measuredWidth = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
            DimensionUtils.screenWidth(appContext)
        else
            288.dp

        // Width is exact, while height may shrink below the 64-unit cap to fit the content.
        val wSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY)
        // Height limit of 64 is scaled like text (sp)
        val hSpec = View.MeasureSpec.makeMeasureSpec(
            (64f * Resources.getSystem().displayMetrics.scaledDensity).toInt(),
            View.MeasureSpec.AT_MOST
        )
        binding.root.measure(wSpec, hSpec)
        binding.root.requestLayout()
        // A detached view starts at left and top 0, so right and bottom become the measured width
        // and height. Without this layout pass, drawToBitmap throws because the view has not been
        // laid out.
        binding.root.layout(
            binding.root.left,
            binding.root.top,
            binding.root.measuredWidth,
            binding.root.measuredHeight
        )

        return binding.root.drawToBitmap(Bitmap.Config.ARGB_8888)
    }

    /**
     * Builds the large notification layout: the expanded bitmap plus order number, store brand and
     * address, item count and formatted amount as text.
     */
    private fun getExtendedRemoteViews(tracker: OrderTracker): RemoteViews {
        val remoteViews = RemoteViews(
            applicationContext.packageName,
            R.layout.notification_expanded_order,
        )

        remoteViews.setImageViewBitmap(R.id.image, getExtendedViewBgBitmap(tracker))
        remoteViews.setTextViewText(R.id.displayNumber, tracker.displayNumber)
        remoteViews.setTextViewText(R.id.brand, tracker.store.brand)
        remoteViews.setTextViewText(R.id.address, tracker.store.address)
        // The plural form is chosen by skuQuantity, and that count is also the format argument;
        // for example, 3 fills the chosen form with 3.
        remoteViews.setTextViewText(
            R.id.sku,
            applicationContext.resources.getQuantityString(
                R.plurals.format_items,
                tracker.skuQuantity,
                tracker.skuQuantity
            )
        )
        remoteViews.setTextViewText(
            R.id.amount,
            formatPriceExact(tracker.amount, applicationContext)
        )
        return remoteViews
    }

    /**
     * Renders the expanded card (texts, up to four item pictures and a step progress bar)
     * offscreen into a bitmap for the large notification.
     */
    private fun getExtendedViewBgBitmap(tracker: OrderTracker): Bitmap {
        val binding = OrderTrackerExpandedBinding.inflate(
            LayoutInflater.from(ContextThemeWrapper(applicationContext, R.style.Theme_Megapteka)),
            null,
            false,
        )

        with(binding) {
            displayNumber.text = tracker.displayNumber
            brand.text = tracker.store.brand
            address.text = tracker.store.address
            sku.text = applicationContext.resources.getQuantityString(R.plurals.format_items, tracker.skuQuantity, tracker.skuQuantity)
            amount.text = formatPriceExact(tracker.amount, applicationContext)
            status.text = tracker.status.name.lowercase()
            ViewCompat.setBackgroundTintList(status, ColorStateList.valueOf(tracker.status.getColorInt()))

            val offerItemsAdapter = OrderItemHomeAdapter()
            // Only the first four items are shown, and a missing image URL becomes an empty string
            // so every kept item still gets a slot.
            val itemsUrls = tracker.items.take(4).map { it.imageUrl.orEmpty() }
            offerItemsAdapter.submitItems(itemsUrls, null)
            itemsRecyclerView.adapter = ConcatAdapter(offerItemsAdapter)
            itemsRecyclerView.addItemDecoration(
                ItemSpacingDecoration(itemSpace = applicationContext.resources.getDimensionPixelOffset(R.dimen.base_20)),
            )

            // The progress bar shows the status's current step out of its total step count.
            progress.currentStep = tracker.status.currentStep
            progress.stepCount = tracker.status.totalSteps

            // Width is the screen width less a fixed margin; height is UNSPECIFIED so the card
            // grows to fit its content.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(
                    DimensionUtils.screenWidth(appContext) - 96.dp,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            root.requestLayout()
            root.layout(
                root.left,
                root.top,
                root.measuredWidth,
                root.measuredHeight
            )

            return root.drawToBitmap(Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * Posts or replaces this order's notification. Tapping it opens the splash screen with an
     * order link, and dismissing it broadcasts the order id to the unsubscribe receiver.
     */
    @SuppressLint("MissingPermission")
    private fun showNotification(tracker: OrderTracker) {
        val intent = Intent(appContext, SplashActivity::class.java).apply {
            data = Uri.parse("https://shop.example/orders/${tracker.orderId}")
        }
        // FLAG_IMMUTABLE is added from API 31, where a PendingIntent must declare its mutability.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // Request code 0 is shared by all orders, but each intent carries a different order link,
        // so PendingIntent matching keeps one intent per order.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            pendingIntentFlag
        )

        val deleteIntent = Intent(appContext, UnsubscribeOrderTrackerReceiver::class.java).apply {
            putExtra(EXTRA_ORDER_ID, tracker.orderId)
        }

        // Request code per order, so each notification unsubscribes its own order
        val deletePendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            (tracker.orderId shl 1).toInt(),
            deleteIntent,
            pendingIntentFlag
        )

        val channelId = applicationContext.resources.getString(R.string.tracker_channel_id)

        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.notification_icon_21)
            .setColor(ContextCompat.getColor(applicationContext, R.color.red))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(getCollapsedRemoteViews(tracker))
            .setCustomBigContentView(getExtendedRemoteViews(tracker))
            .setContentIntent(pendingIntent)
            .setDeleteIntent(deletePendingIntent)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val notificationChannel = notificationManager.getNotificationChannelCompat(channelId)
        // Nothing is posted if the app's notifications are off or the tracker channel exists with
        // importance NONE; a missing channel does not block posting.
        if (notificationManager.areNotificationsEnabled()) {
            if (notificationChannel == null || notificationChannel.importance != NotificationManagerCompat.IMPORTANCE_NONE) {
                notificationManager.notify((tracker.orderId shl 1).toInt(), builder.build())
            }
        }
    }

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so the schedule is cancelled once eleven attempts have
        // already been made.
        if (runAttemptCount > 10) {
            cancel(appContext, id)
            return Result.failure()
        }

        // A missing id reads as -1, and any value of 0 or below fails the run without a fetch.
        val orderId = inputData.getLong(EXTRA_ORDER_ID, -1).takeIf { it > 0 }
            ?: return Result.failure()

        // The fetch runs on IO. Periodic work runs again each interval until cancelled, so success
        // here only ends this run.
        return withContext(Dispatchers.IO) {
            try {
                val tracker = ordersRepository.getTracker(orderId)
                // The views are drawn on the main thread: the item pictures' adapter binds through Glide, which asks for it.
                withContext(Dispatchers.Main) { showNotification(tracker) }
                // A finished status stops further polling; the last notification stays visible.
                if (tracker.status.isFinished()) {
                    cancel(appContext, id)
                }
                Result.success()
            } catch (e: Throwable) {
                val error = e.parseApiError()
                // A "stop" code from the server removes this order's notification (same shifted id
                // as notify) and cancels the schedule. Success is returned so WorkManager does not
                // retry.
                if (error?.hasCode("stop") == true) {
                    NotificationManagerCompat.from(applicationContext).cancel((orderId shl 1).toInt())
                    cancel(appContext, id)
                    Result.success()
                } else {
                    // Other errors retry with the linear one-minute backoff set in start.
                    Result.retry()
                }
            }
        }
    }

    /**
     * Creates workers with the shared repository.
     */
    class Factory(
        private val ordersRepository: OrderRepository
    ) : WorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters): CoroutineWorker {
            return OrderTrackerWorker(appContext, params, ordersRepository)
        }
    }

    companion object {
        private const val TAG = "OrderTrackerWorker"
        private const val EXTRA_ORDER_ID = "extra_order_id"

        fun start(context: Context, orderId: Long) {
            val inputData = workDataOf(EXTRA_ORDER_ID to orderId)
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // Runs every 15 minutes, only while a network connection is available.
            val getTracker = PeriodicWorkRequestBuilder<OrderTrackerWorker>(15, TimeUnit.MINUTES)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()

            // The unique name is the tag plus the order id, e.g. order 42 gives
            // OrderTrackerWorker-42. CANCEL_AND_REENQUEUE replaces any schedule already running
            // for that order.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "$TAG-$orderId",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    getTracker
                )
        }

        /**
         * Cancels by the same unique name that start uses, so callers need only the order id.
         */
        fun cancel(context: Context, orderId: Long) {
            val instance = WorkManager.getInstance(context)
            instance.cancelUniqueWork("$TAG-$orderId")
        }

        /**
         * Cancels one work request by its id; doWork passes its own id, which stops the periodic
         * request it belongs to.
         */
        fun cancel(context: Context, id: UUID) {
            val instance = WorkManager.getInstance(context)
            instance.cancelWorkById(id)
        }
    }
}
