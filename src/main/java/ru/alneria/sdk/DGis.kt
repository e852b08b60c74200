/*
 * Singleton that loads the native library and builds the SDK context once, then returns that same
 * context to every caller. The shorter initialize overload passes a null audio driver and forwards
 * to the full one. The full overload does setup only while no context exists. context() gives
 * callers the stored context and throws until initialize has succeeded.
 */
package ru.alneria.sdk

import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.LowMemoryHandler
import ru.alneria.sdk.platform.UiThreadExecutor

object DGis {
    /**
     * Null until initialize succeeds; nothing here resets it, so later initialize calls return the
     * same instance.
     */
    private var sdkContext: Context? = null
    private var lowMemoryHandler = LowMemoryHandler()

    @JvmStatic
    fun context(): Context {
        return sdkContext ?: throw RuntimeException("you need initialize DGis SDK first")
    }

    /**
     * Version string is versionName followed by versionCode in parentheses, e.g. "1.2(34)"; a null
     * versionName yields "(34)".
     */
    private fun getAppInfo(context: android.content.Context): VendorAppInfo {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return VendorAppInfo(
            context.packageName,
            (packageInfo.versionName ?: "") + "(" + packageInfo.versionCode + ")"
        )
    }

    @JvmStatic
    @JvmOverloads
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions = HttpOptions(),
        logOptions: LogOptions = LogOptions(LogLevel.WARNING),
        vendorConfig: VendorConfig = VendorConfig(),
        keySource: KeySource = KeySource(KeyFromAsset("dgissdk.key")),
        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,
        client: HttpClient? = null,
        mapOptions: GlobalMapOptions = GlobalMapOptions()
    ): Context {
        // Passes null in the audio driver slot of the full overload.
        return initialize(
            appContext,
            httpOptions,
            logOptions,
            vendorConfig,
            keySource,
            dataCollectConsent,
            client,
            null,
            mapOptions
        )
    }

    @JvmStatic
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions = HttpOptions(),
        logOptions: LogOptions = LogOptions(LogLevel.WARNING),
        vendorConfig: VendorConfig = VendorConfig(),
        keySource: KeySource = KeySource(KeyFromAsset("dgissdk.key")),
        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,
        client: HttpClient? = null,
        driver: AudioDriver? = null,
        mapOptions: GlobalMapOptions = GlobalMapOptions()
    ): Context {
        // Setup runs only on the first successful call; options passed on any later call are
        // ignored.
        if (sdkContext == null) {
            // Logging, the default executor and the application context are set before the native
            // library is loaded and the context is created.
            Logger.init(logOptions)
            setDefaultExecutor(UiThreadExecutor)
            setGlobalApplicationContext(appContext)
            System.loadLibrary("dgisfull-10.8.0")
            sdkContext = Global.`$createContext`(
                appContext,
                getAppInfo(appContext),
                client,
                driver,
                httpOptions,
                logOptions,
                vendorConfig,
                keySource,
                dataCollectConsent,
                mapOptions
            )

            // Reached only if context creation did not throw; after a throw sdkContext stays null
            // and the next call repeats all setup.
            lowMemoryHandler.register(appContext)
        }

        return sdkContext!!
    }
}
