/*
 * Helpers that map an integer code to an HTTP method name, mix a route distance's hash with a
 * seed, read a parcelable from a bundle after null checks, build a Kotlin property reference, and
 * release resources by their runtime type. Executors are released by shutdownAndAwait, which shuts
 * them down and then blocks until their tasks finish.
 */
package ru.alneria.sdk.navigation

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Parcelable

import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

/**
 * Only 1 and 2 are mapped; any other code, including 0, throws.
 */
fun Int.toHttpMethod(): String = when (this) {
    1 -> "POST"
    2 -> "PUT"
    else -> throw NullPointerException()
}

/**
 * Int arithmetic wraps on overflow; for hash 10, seed 1 and magic 31 the result is (10 + 1) * 31 =
 * 341.
 */
fun RouteDistance.combineHash(seed: Int, magic: Int): Int {
    return (this.hashCode() + seed) * magic
}

fun getParcelableValue(
    bundle: Bundle?,
    value: String?,
    valueName: String?,
    bundleName: String?,
    key: String?
): Parcelable? {
    // The two name arguments serve only as the parameter names in the exception thrown when value
    // or bundle is null; key may itself be null.
    Intrinsics.checkNotNullParameter(value, valueName)
    Intrinsics.checkNotNullParameter(bundle, bundleName)
    return bundle!!.getParcelable<Parcelable>(key)
}

fun createProperty1(type: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> {
    return Reflection.property1(PropertyReference1Impl(type, name, signature, flags))
}

@Throws(IOException::class)
fun closeAny(target: Any?) {
    // AutoCloseable is tested first, so an object that is both closeable and one of the later
    // kinds is released with close(); null and any unlisted type throw.
    when (target) {
        is AutoCloseable -> target.close()
        is ExecutorService -> target.shutdownAndAwait()
        is TypedArray -> target.recycle()
        is MediaMetadataRetriever -> target.release()
        is MediaDrm -> target.release()
        is DrmManagerClient -> target.release()
        is ContentProviderClient -> target.release()
        else -> throw IllegalArgumentException()
    }
}

@Throws(Exception::class)
fun closeNativeObject(target: NativeObject?) {
    when (target) {
        is AutoCloseable -> target.close()
        is ExecutorService -> target.shutdownAndAwait()
        else -> throw IllegalArgumentException()
    }
}

/**
 * What ExecutorService.close() does on newer JDKs: shut down, then wait until the tasks have
 * finished; an interrupt while waiting stops the tasks and is kept for the caller.
 */
internal fun ExecutorService.shutdownAndAwait() {
    shutdown()
    var interrupted = false
    while (!isTerminated) {
        try {
            // The wait repeats until the executor terminates; only the first interrupt calls
            // shutdownNow, and later ones just resume waiting.
            awaitTermination(1L, TimeUnit.DAYS)
        } catch (e: InterruptedException) {
            if (!interrupted) {
                shutdownNow()
                interrupted = true
            }
        }
    }
    if (interrupted) Thread.currentThread().interrupt()
}
