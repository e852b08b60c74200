/*
 * Context and activity extensions that hand work to the system. They create shareable files, wait
 * for a Russian text-to-speech engine, find a speech recognizer, read device traits, and launch
 * settings, map, link and share screens, most of them through a chooser. createTempUri and
 * shareImage both write into filesDir and, from API 24 on, expose the file through the same
 * FileProvider authority. The two suspend functions need a coroutine caller.
 */
package app.errors

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.speech.RecognitionService
import android.speech.tts.TextToSpeech
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.quarovex.saas.directions.R
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun Context.createTempUri(): Uri {
    // Fixed seed gives the same prefix every time; createTempFile still makes the name unique
    val file = File.createTempFile(
        Random(Int.MAX_VALUE).nextInt().toString(),
        null,
        filesDir
    )
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(this, "com.quarovex.saas.ma.provider", file)
    } else {
        Uri.fromFile(file)
    }
}

/**
 * Suspends until the engine's init callback fires, then resumes exactly once: with the engine set
 * to ru-RU on success, or with null after shutting it down; a returned engine stays running for
 * the caller.
 */
internal suspend fun Context.awaitRussianTts(): TextToSpeech? = suspendCoroutine { continuation ->
    var tts: TextToSpeech? = null
    tts = TextToSpeech(this) { status ->
        if (status == TextToSpeech.SUCCESS && (tts?.isLanguageAvailable(Locale("ru", "RU")) ?: TextToSpeech.LANG_NOT_SUPPORTED) >= TextToSpeech.LANG_AVAILABLE) {
            tts?.language = Locale("ru", "RU")
            continuation.resume(tts)
        } else {
            tts?.shutdown()
            continuation.resume(null)
        }
    }
}

/**
 * Keeps the first recognition service whose package is one of the two listed names, so a device
 * offering only other recognizers yields null.
 */
internal fun Context.findRecognitionService(): ComponentName? {
    return packageManager.queryIntentServices(
        Intent(RecognitionService.SERVICE_INTERFACE),
        0
    ).firstOrNull {
        it.serviceInfo?.packageName == "com.google.android.tts" || it.serviceInfo?.packageName == "com.google.android.googlequicksearchbox"
    }?.serviceInfo?.let {
        ComponentName(it.packageName, it.name)
    }
}

internal val Context.fontScale: Float
    get() = resources.configuration.fontScale

/**
 * Any one check suffices: a low-RAM flag, a heap class under 128 MB, or fewer than four cores;
 * e.g. eight cores with a 96 MB class still counts as low end.
 */
internal val Context.isLowEndDevice: Boolean
    get() {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.isLowRamDevice ||
                activityManager.memoryClass < 128 ||
                Runtime.getRuntime().availableProcessors() < 4
    }

internal val Context.hasRecognitionService: Boolean
    get() = findRecognitionService() != null

/**
 * The permission only exists from API 33, so older versions always report false.
 */
internal val Context.needsNotificationPermission: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED

internal fun FragmentActivity.openNotificationSettings() {
    // API 26 added public constants for this screen; older versions use the raw action string with
    // package and uid extras.
    val intent = Intent().apply {
        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", packageName)
            putExtra("app_uid", applicationInfo.uid)
        }
    }
    startActivity(intent)
}

internal fun FragmentActivity.openAppSettings() {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:$packageName")
    )
    startActivity(intent)
}

internal fun Context.openMap(latitude: Double, longitude: Double) {
    // A geo:0,0 URI with a q query asks the map app to search for the point rather than center on
    // 0,0.
    startActivity(
        Intent.createChooser(
            Intent(
                Intent.ACTION_VIEW,
                "geo:0,0?q=$latitude,$longitude".toUri()
            ),
            getString(R.string.label_open_with)
        )
    )
}

internal fun Context.openUrl(url: String) {
    startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_VIEW).apply {
                data = url.toUri()
            },
            getString(R.string.label_open_with)
        )
    )
}

/**
 * The text is always shared; a non-null imageUrl is fetched at full size, saved as a new PNG in
 * filesDir and attached with read access.
 */
internal suspend fun FragmentActivity.shareImage(
    imageUrl: String?,
    text: String,
    chooserTitle: String
) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_TEXT, text)
        if (imageUrl != null) {
            val uri = withContext(Dispatchers.IO) {
                // submit returns a future whose get blocks, which is why this runs on
                // Dispatchers.IO.
                val futureTarget = Glide.with(this@shareImage as Context).asBitmap().load(imageUrl)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                // An interrupted or failed load makes the block return null, and the intent is
                // still sent with a null stream extra.
                val bitmap = try {
                    futureTarget.get()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    return@withContext null
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                    return@withContext null
                }
                val file = File.createTempFile(
                    "image_detail",
                    ".png",
                    filesDir
                )
                file.outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // Written out, the bitmap goes back to Glide.
                Glide.with(this@shareImage as Context).clear(futureTarget)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        this@shareImage,
                        "com.quarovex.saas.ma.provider",
                        file
                    )
                } else Uri.fromFile(file)
            }
            putExtra(Intent.EXTRA_STREAM, uri)
            // The chosen app needs this grant to read the content URI of a file kept in private
            // storage.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
    startActivity(Intent.createChooser(intent, chooserTitle))
}

/**
 * The title serves both as EXTRA_TITLE and as the chooser heading.
 */
internal fun Context.shareText(text: String, title: String) {
    startActivity(
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
                putExtra(Intent.EXTRA_TITLE, title)
            },
            title
        )
    )
}
