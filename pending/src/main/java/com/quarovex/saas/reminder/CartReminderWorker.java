/*
 * Posts the abandoned-cart reminder when WorkManager runs this worker, following the same sequence
 * as the app-open reminder with the cart texts. showNotification first records the reminder as
 * shown. It then blocks to copy the current reminder periods into AppConfig and reads the cart
 * title, text and image URL from that config. The notification opens PushHandlerActivity with a
 * cart marker. loadBitmap downloads the optional picture synchronously through Glide, and on
 * failure the notification is posted without one.
 */
package com.quarovex.saas.reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.quarovex.saas.SearchNearbyView.AppComponents;
import com.quarovex.saas.SearchNearbyView.PrefsManager;
import com.quarovex.saas.config.AppConfig;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.push_handler.PushHandlerActivity;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public class CartReminderWorker extends Worker {
    public CartReminderWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        showNotification();
        return Result.success();
    }

    private void showNotification() {
        Context context = getApplicationContext();
        // Runs before any other step, so the reminder counts as shown even if fetching periods or
        // the image later throws.
        PrefsManager.getInstance(context).onCartReminderShown();
        AppConfig appConfig = AppConfig.getInstance(context);
        // first() blocks until the stream emits its first list and throws if the stream completes
        // empty, so this call is only acceptable on the worker's background thread.
        List reminderPeriodList = (List) AppComponents.getInstance(context).getReminderPeriods().toBlocking().first();
        appConfig.setReminderPeriods(reminderPeriodList);
        String title = appConfig.getCartReminderTitle();
        String message = appConfig.getCartReminderText();
        Intent intent = new Intent();
        intent.setClass(context, PushHandlerActivity.class);
        // a unique action keeps each notification's PendingIntent distinct
        intent.setAction(String.valueOf(new Random().nextInt()));
        // PushHandlerActivity receives the string extra "type" with value "cart" when the
        // notification is tapped.
        intent.putExtra("type", "cart");
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so a second delivery from the
        // same notification is refused.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getResources().getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(ContextCompat.getColor(context, R.color.bg_notification))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        if (!TextUtils.isEmpty(appConfig.getCartReminderImageUrl())) {
            Bitmap pictureBitmap = loadBitmap(appConfig.getCartReminderImageUrl());
            if (pictureBitmap != null) {
                builder.setStyle(new NotificationCompat.BigPictureStyle().setSummaryText(message).bigPicture(pictureBitmap));
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id makes a newer cart reminder replace one still showing, without touching
            // the app-open reminder posted under its own id.
            notificationManager.notify(-15, builder.build());
        }
    }


    @Nullable
    private Bitmap loadBitmap(String imageUrl) {
        FutureTarget<Bitmap> futureTarget = Glide.with(getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .submit();
        Bitmap bitmap = null;
        try {
            // The copy is converted to ARGB_8888 whatever the loaded config was. It outlives the
            // original bitmap, which clearing the target in finally may recycle into Glide's pool.
            bitmap = futureTarget.get().copy(Bitmap.Config.ARGB_8888, false);
        } catch (InterruptedException e) {
            // Interruption or a failed download only prints the error; null then leaves the
            // notification in plain text style.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            Glide.with(getApplicationContext()).clear(futureTarget);
        }
        return bitmap;
    }
}
