/*
 * Receives push messages, posts each one as a system notification that opens PushHandlerActivity,
 * and sends new push tokens to the repository. The data payload takes priority over the
 * notification payload. All data entries are copied into the intent's extras, and the title, body
 * and image_url_android values are read from them. When an image URL is present, the image is
 * fetched synchronously, and if it loads the notification uses a big-picture style at maximum
 * priority.
 */
package com.quarovex.saas.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import b.b.a.e_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quarovex.saas.ma.R;
import com.quarovex.saas.di.AppComponents;
import com.quarovex.saas.push_handler.PushHandlerActivity;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import rx.schedulers.Schedulers;

public class FcmService extends FirebaseMessagingService {

    /**
     * Blocks the calling thread until the image request finishes. On interruption or failure it
     * returns null, so the notification is posted without an image.
     */
    @Nullable
    private Bitmap loadBitmap(String url) {
        try {
            return e_2.e(this).b().a(url).J().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {
        showNotification(message);
    }

    /**
     * Passes the token to the superclass, then registers it with the repository on the io
     * scheduler; onErrorComplete turns a failed registration into a silent completion.
     */
    @Override
    public void b(String token) {
        super.b(token);

        AppComponents.provideRepository(this).registerPushToken(token)
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void showNotification(RemoteMessage message) {
        Intent intent = new Intent(this, PushHandlerActivity.class);
        intent.setAction(message.b());

        String title = "";
        String imageUrl = "";
        String messageBody = "";

        Map<String, String> data = message.getData();
        // Copying every data entry hands PushHandlerActivity the whole payload. A missing key
        // leaves title, body or image as null, and TextUtils.isEmpty treats a null image the same
        // as an empty one.
        if (data != null && !data.isEmpty()) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            title = data.get("title");
            messageBody = data.get("body");
            imageUrl = data.get("image_url_android");
        } else if (message.getNotification() != null) {
            title = message.getNotification().b();
            messageBody = message.getNotification().a();
            imageUrl = "";
        }


        // The random value serves as both the PendingIntent request code and the notification id,
        // so each message gets its own notification and pending intent instead of replacing
        // earlier extras. FLAG_ONE_SHOT lets the pending intent be used only once.
        int notificationId = new Random().nextInt();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getResources().getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(ContextCompat.getColor(this, R.color.bg_notification))
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap loadedImage = loadBitmap(imageUrl);
            if (loadedImage != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                }
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .setSummaryText(messageBody)
                        .bigPicture(loadedImage));
            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // getSystemService can return null, in which case nothing is posted.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

}
