package com.quarovex.saas.directions

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.Closeable
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Zoom
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import shopserver.Shop
import shopserver.ShopServer

/**
 * Runs the program under Robolectric as Android would: the launcher from the manifest, then every
 * activity the app starts, on one task, with the main looper and the clock moving on while
 * background work runs.
 */
class AppRunner : Closeable {
    val app: Application = ApplicationProvider.getApplicationContext()

    /** The shop's stand-in server; the app is pointed at it before anything asks it for data. */
    val server: ShopServer = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)

    /** The app's own record of the device: its stored city, preferences and ids. */
    val device: app.checkout.DeviceRegistrar get() = (app as MaApplication).appRepository.get()

    /** The id of the city the app stored on the device as the current one. */
    val storedCity: Long? get() = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { device.citiesDao.getCurrentCityId() }

    private val task = ArrayList<Pair<ActivityController<out Activity>, Int>>()

    init {
        System.setProperty("shop.api.url", server.baseUrl())
        System.setProperty("chat.api.url", server.rootUrl())
        // A user taps the screens: their windows are in touch mode, as on a phone.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        // Android creates the manifest's content providers (androidx.startup's initializers among
        // them) when the process starts; Robolectric creates them only on first use.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            try {
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            } catch (e: IllegalStateException) {
                // ML Kit keeps its context in a static that outlives Robolectric's application of
                // one test: a later start in the same JVM finds it set already.
                if (e.message?.contains("already initialized") != true) throw e
            }
        }
    }

    /** Android binds a service when the app asks; Robolectric hands over only binders given to it: the podcasts'
     *  media session, one a process (a runner started inside another, as a restart, uses the outer one's). */
    private val playback = if (open++ > 0) null else Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)
        .setClassName(app, "com.quarovex.saas.ma.workers.PlaybackService").let { intent ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(intent.component!!.className) as Class<android.app.Service>, intent).create()
                .also { shadowOf(app).setComponentNameAndServiceForBindService(intent.component, it.get().onBind(intent)) }
        }

    /** The player of the podcasts' media session (the audio output's stand-in). */
    val podcastPlayer get() = (playback?.get() as androidx.media3.session.MediaSessionService?)?.sessions?.single()?.player

    val current: Activity get() = task.last().first.get()

    /** The id of the host's current destination, while the host is on top. */
    val destination: Int? get() = (current as? com.quarovex.saas.ma.ui.navigation.NavigationActivity)?.navController?.currentDestination?.id

    /** The id of the bottom bar's checked tab. */
    val tab: Int get() = current.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId

    /** The last screen of another app that the app started (a system picker). */
    var outside: Intent? = null

    /** How a new TextToSpeech is answered: ERROR, as a phone without a speech engine; SUCCESS, as one with. */
    var speechStatus = android.speech.tts.TextToSpeech.ERROR

    /** Answers that other app's screen with [data], as it would on finishing with RESULT_OK. */
    fun reply(data: Intent): AppRunner {
        val intent = outside ?: throw AssertionError("no other app's screen was started")
        outside = null
        shadowOf(current).receiveResult(intent, Activity.RESULT_OK, data)
        return this
    }

    /** Starts the launcher activity that the manifest declares. */
    fun launch(): AppRunner = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Delivers [intent] as a tap on a notification or a link would. */
    fun start(intent: Intent, requestCode: Int = -1): AppRunner {
        // An implicit intent opens the app's screen that declares it; any other app's is not run.
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.let { ComponentName(it.packageName, it.name) }
            ?: return this.also { println("AppRunner: not an app screen: $intent"); outside = intent }
        val name = component.className
        val info = app.packageManager.getActivityInfo(component, 0)
        // The system starts a singleTask activity with FLAG_ACTIVITY_NEW_TASK, which the intent it gets carries.
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (task.isNotEmpty()) task.removeAt(task.size - 1).first.pause().stop().destroy()
        }
        val existing = task.indexOfFirst { it.first.get().javaClass.name == name }
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && existing >= 0) {
            while (task.size > existing + 1) task.removeAt(task.size - 1).first.pause().stop().destroy()
            task.last().first.pause().newIntent(intent).resume()
            return this
        }
        task.lastOrNull()?.first?.pause()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        task.lastOrNull()?.first?.stop()
        task.add(controller to requestCode)
        return this
    }

    /** Runs until [done] holds, starting what the app starts and closing what it finishes. */
    fun runUntil(what: String, timeoutMillis: Long = 60_000, done: AppRunner.() -> Boolean): AppRunner {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Android answers a new TextToSpeech once it has reached the speech engine; Robolectric's
            // never answers: the runner answers for it, with [speechStatus].
            org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { it !== speech }?.let {
                speech = it
                shadowOf(it).onInitListener?.onInit(speechStatus)
            }
            val started = if (task.isEmpty()) shadowOf(app).nextStartedActivity?.let { it to -1 }
                else shadowOf(current).nextStartedActivityForResult?.let { it.intent to it.requestCode }
            when {
                started != null -> start(started.first, started.second)
                task.isNotEmpty() && current.isFinishing -> finishTop()
                done() -> return this
                System.currentTimeMillis() > deadline -> throw AssertionError("timed out waiting for $what on ${if (task.isEmpty()) "no activity" else current.javaClass.simpleName}: ${screenTexts()}")
                else -> Thread.sleep(20)
            }
        }
    }

    private fun finishTop() {
        val (controller, requestCode) = task.removeAt(task.size - 1)
        val finished = shadowOf(controller.get())
        controller.pause().stop().destroy()
        task.lastOrNull()?.first?.let { below ->
            if (requestCode >= 0) shadowOf(below.get()).receiveResult(controller.get().intent, finished.resultCode, finished.resultIntent)
            below.restart().start().resume()
        }
    }

    /** The app may use the location, and the device's last known location is at the point. */
    fun locateAt(latitude: Double, longitude: Double): AppRunner = apply {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER,
            android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() })
    }

    /** The first run as a user takes it: the launcher, the city choice (region, then city), home. */
    fun startHome(region: String = "Центральный", city: String = "Тверь"): AppRunner =
        chooseCity(region, city).runUntil("home") { current is com.quarovex.saas.ma.ui.navigation.NavigationActivity && "Главная" in screenTexts() }

    /** The first run up to the city tapped: the launcher, the city choice (region, then city). */
    fun chooseCity(region: String = "Центральный", city: String = "Тверь"): AppRunner {
        launch().runUntil("the city choice") { current is com.quarovex.saas.ma.ui.city_guess.LocationCityActivity }
        current.findViewById<View>(R.id.cityChoose).performClick()
        runUntil("the regions") { region in screenTexts() }
        tap(region)
        runUntil("the region's cities") { city in screenTexts() }
        return tap(city)
    }

    /**
     * Signs the client of [phone] in from the app shell as a user does: the menu's "Войти", the phone
     * method, then the outside provider's page (its stand-in: the phone goes to the shop's /oauth/sms,
     * and the page sends the app back with the code the client types, [typed] from the one sent).
     * With the right code the screens close back to where it started; with a wrong one the
     * provider's screen shows the shop's error.
     */
    fun signIn(phone: String = "79001234567", typed: (sent: String) -> String = { it }): AppRunner {
        val start = current
        if ("Войти" !in screenTexts()) tap("Меню").runUntil("the menu's sign-in") { "Войти" in screenTexts() }
        // The user has allowed the app's notifications before: the sign-in asks no permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        tap("Войти").runUntil("the sign-in methods") { find(current.window.decorView) { it.contentDescription == "Войти по номеру телефона" } != null }
        tap("Войти по номеру телефона")
        var page: WebView? = null
        runUntil("the provider's page") { page = find(current.window.decorView) { it is WebView && it.url != null } as WebView?; page != null }
        val state = android.net.Uri.parse(page!!.url).getQueryParameter("state")!!
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${server.port()}/oauth/sms")
            .post(FormBody.Builder().add("state", state).add("phone", phone).build()).build()).execute().close()
        val code = typed(server.shop.sent.getValue(phone).substringAfter(": "))
        @Suppress("DEPRECATION")
        page!!.webViewClient.shouldOverrideUrlLoading(page!!, "https://shop.example/oauth/callback?code=$code")
        // The menu shows the client once the account is on the device.
        return runUntil("the sign-in's end") { dialog != null || current === start && "Войти" !in screenTexts() }
    }

    /** Presses the system's back (once what is posted has run: a tapped dialog button closes its dialog): the dialog on top goes, else the screen goes back. */
    fun back(): AppRunner = also {
        shadowOf(Looper.getMainLooper()).idle()
        dialog?.onBackPressed() ?: (current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }

    /** The dialog shown over the screen, if any. */
    val dialog: android.app.Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        view.isShown && test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** The app's shown fragment of [type], in the host or nested in another. */
    fun <T> fragment(type: Class<T>): T? {
        fun find(fm: androidx.fragment.app.FragmentManager): T? =
            fm.fragments.firstNotNullOfOrNull { f -> f.takeIf { type.isInstance(it) && it.isVisible }?.let(type::cast) ?: find(f.childFragmentManager) }
        return find((current as androidx.fragment.app.FragmentActivity).supportFragmentManager)
    }

    /** On the point-on-the-map screen: the map moved to the point as a user drags it there, then "Готово". */
    fun pickPoint(latitude: Double, longitude: Double): AppRunner {
        runUntil("the map") { fragment(SelectOnMapFragment::class.java) != null && "Готово" in screenTexts() }
        var moved = false
        fragment(SelectOnMapFragment::class.java)!!.viewBinding.map.getMapAsync { it.camera.move(CameraPosition(GeoPoint(latitude, longitude), Zoom(16f))); moved = true }
        return runUntil("the map moved") { moved }.tap("Готово")
    }

    /** Taps the view that shows [text] or is labelled so (or its nearest clickable parent), on the topmost window first. */
    fun tap(text: String): AppRunner {
        var view = windows().asReversed().firstNotNullOfOrNull { root -> find(root) { it is TextView && it.text.toString().trim() == text || it.contentDescription == text } }
            ?: throw AssertionError("no \"$text\" on ${current.javaClass.simpleName}: ${screenTexts()}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        return this
    }

    /** Types [text] into the field [field] of the topmost window that has it. */
    fun type(field: Int, text: String): AppRunner =
        also { windows().asReversed().firstNotNullOf { it.findViewById<android.widget.EditText>(field) }.setText(text) }

    /** The visible texts of the current screen: titles, labels, texts and buttons, top to bottom, then a dialog's over it. */
    fun screenTexts(): List<String> {
        if (task.isEmpty()) return emptyList()
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().trim()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return texts
    }

    /** The current activity's window, then the windows its dialogs opened over it (the topmost last). */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = (field.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
        fun activityOf(context: android.content.Context): Any? =
            if (context is Activity) context else (context as? android.content.ContextWrapper)?.baseContext?.let { activityOf(it) }
        val decor = current.window.decorView
        // A dialog shown while the activity is created is added before the activity's own window, and shows over it all the same.
        return listOf(decor) + views.filter { it !== decor && it.isShown && activityOf(it.context) === current }
    }

    /** Draws the current screen into a PNG file. */
    fun savePng(file: File): File {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** WorkManager's test support under the app's own worker factory, its work run at once once the test's driver meets its constraints. */
    fun testWorkManager(): AppRunner = apply {
        val workers = (app as MaApplication).workManagerConfiguration.workerFactory
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(workers).setExecutor(SynchronousExecutor()).build())
    }

    override fun close() {
        // The test's end removes the task: its screens end as Android ends them, so what they started
        // (their coroutines, posted work, the camera's frames) stops before Robolectric tears the app
        // down, and none of it runs on in the teardown or the next test. The top screen is resumed,
        // the ones below it are stopped.
        task.asReversed().forEachIndexed { i, (controller, _) -> if (i == 0) controller.pause().stop(); controller.destroy() }
        task.clear()
        shadowOf(Looper.getMainLooper()).idle()
        open--
        playback?.destroy()
        server.stop()
    }

    private companion object {
        var open = 0

        /** The last TextToSpeech whose start a runner has answered (one answer each, as a runner started inside another runs on). */
        var speech: android.speech.tts.TextToSpeech? = null
    }
}
