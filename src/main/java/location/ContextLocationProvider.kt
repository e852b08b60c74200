/*
 * Serves as a location source backed by the HMS fused client, as a loader factory and as a
 * drawable opener, with kind choosing the loader built. fetchLocation delegates to
 * LastLocationFetcher under a timeout. The remaining methods wrap PackageManager lookups for this
 * context or for the calling app.
 */
package location

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Binder
import android.os.Process
import drawables.DrawableDecoder
import app.util.AndroidUtils
import kotlinx.coroutines.withTimeoutOrNull
import loaders.ContextDrawableLoader
import loaders.DrawableOpener
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ResourceUriLoader
import platform.PlatformVersionChecker
import java.io.InputStream

class ContextLocationProvider(val context: Context, private val kind: Int) : LocationSource, LoaderFactory, DrawableOpener {

    /**
     * Kind 0 falls into the else branch of createLoader, so this constructor builds
     * ContextDrawableLoader instances.
     */
    constructor(context: Context) : this(context, 0)

    override fun getDataClass(): Class<*>  {
        return Drawable::class.java
    }

    // kind picks the loader this instance builds.
    override fun createLoader(registry: LoaderRegistry): Loader<*, *> {
        // For example, kind 3 wraps the registry's Int-to-InputStream loader, while kind 2 passes
        // this instance as the drawable opener.
        return when (kind) {
            2 -> ResourceUriLoader(context, this)
            3 -> ResourceUriLoader(context, registry.loaderFor(Int::class.javaObjectType, InputStream::class.java))
            else -> ContextDrawableLoader(context, 2)
        }
    }

    override suspend fun fetchLocation(highAccuracy: Boolean, ignoreLastLocation: Boolean) : Location? {
        // If no location arrives within 5000 ms, the result is null. The inner fetch is cancelled.
        val location = withTimeoutOrNull(5000L) {
            // The fetcher uses the HMS client and may return a last known location or request a
            // fresh one.
            LastLocationFetcher(this@ContextLocationProvider, ignoreLastLocation, highAccuracy).fetch()
        }
        return location
    }

    override fun open(resources: Resources, id: Int, theme: Resources.Theme?): Any? {
        // The resources argument is unused, and decoding goes through the context.
        return DrawableDecoder.decode(context, context, id, theme)
    }

    override fun close(data: Any?) {
        // A drawable holds nothing that needs releasing.
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppInfo(flags: Int, packageName: String): ApplicationInfo {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo {
        return this.context.getPackageManager().getPackageInfo(packageName, flags)
    }

    /**
     * A caller in this process is checked directly. From API level 26 (Android O) on, another
     * caller's uid is resolved to a package name. An unknown uid, or an older platform, gives
     * false.
     */
    fun isCallingAppInstant(): Boolean {
        return if (Binder.getCallingUid() == Process.myUid()) {
            AndroidUtils.isInstantApp2(this.context)
        } else if (PlatformVersionChecker.isAtLeastO()) {
            val packageName: String? = this.context.getPackageManager().getNameForUid(Binder.getCallingUid())
            if (packageName != null) {
                this.context.getPackageManager().isInstantApp(packageName)
            } else {
                false
            }
        } else {
            false
        }
    }
}
