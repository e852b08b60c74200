/*
 * Picks and runs a location backend for one listener, and rebuilds it whenever accuracy, the GMS
 * switch, the listener or system availability changes. activate stores the listener and registers
 * a receiver for provider changes. Every state change then goes through updateSource, which closes
 * the old backend and starts a shared HandlerThread on demand. It then builds either the Google
 * Play services backend or the system one on that thread's looper. Availability goes to the
 * listener only when it differs from the last value sent, and state-changing calls lock the
 * instance.
 */
package ru.alneria.sdk.positioning

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.HandlerThread

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import ru.alneria.sdk.Logger

/**
 * Returns true only when fine or coarse location permission is granted (either one is enough) and
 * the network or GPS provider is enabled.
 */
internal fun isLocationAvailable(context: Context): Boolean {
    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    if (
        !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
        !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    ) {
        return false
    }
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * Implementation of LocationSource and LocationService combining system and Google Location Service capabilities
 */
internal class DefaultLocationSource(private val context: Context) : LocationSource, LocationService {
    private var listener: LocationChangeListener? = null
    private var accuracy: DesiredAccuracy? = null
    private var thread: HandlerThread? = null
    private var impl: LocationService? = null
    /**
     * Last value passed to onAvailabilityChanged; null means nothing has been sent since creation
     * or deactivate, so the next report always goes out.
     */
    private var sentAvailability: Boolean? = null
    private var isGMSAllowed = true
    /**
     * Cached result of isLocationAvailable, refreshed in activate and on provider changes; while
     * false, updateSource creates no backend.
     */
    private var isAvailable = false

    private val providersStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onProvidersChanged()
        }
    }

    /**
     * Turns GMS location on or off, enabled by default
     * @param allow if false, GMS location will not be used
     */
    fun setGMSAllowed(allow: Boolean) = synchronized(this) {
        if (isGMSAllowed == allow) {
            return
        }
        isGMSAllowed = allow
        updateSource()
    }

    /**
     * True if default location source allows using GMS location
     */
    fun isGMSAllowed() = isGMSAllowed

    override fun setDesiredAccuracy(accuracy: DesiredAccuracy) = synchronized(this) {
        if (this.accuracy == accuracy) {
            return
        }
        this.accuracy = accuracy
        updateSource()
    }

    override fun activate(listener: LocationChangeListener) = synchronized(this) {
        // There is only one listener slot and one receiver registration, so a second activate
        // needs a deactivate first.
        if (this.listener != null) {
            throw IllegalStateException("This source is already activated")
        }
        isAvailable = isLocationAvailable(context)
        ContextCompat.registerReceiver(
            context,
            providersStateReceiver,
            IntentFilter().apply {
                addAction("android.location.PROVIDERS_CHANGED")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The listener is set before updateSource so the new backend and the first availability
        // report can reach it.
        this.listener = listener
        updateSource()
    }

    override fun deactivate() = synchronized(this) {
        // Must run before the listener is cleared, because sendAvailability does nothing without a
        // listener.
        sendAvailability(false)
        listener = null
        sentAvailability = null
        accuracy = null
        // With the listener and accuracy cleared, this closes the backend, reports nothing and
        // stops the thread.
        updateSource()
        context.unregisterReceiver(providersStateReceiver)
    }

    @Synchronized
    fun onProvidersChanged() {
        val newState = isLocationAvailable(context)
        if (isAvailable == newState) {
            return
        }
        isAvailable = newState
        updateSource()
    }

    /**
     * Re-checks availability by the provider-change path, so a newly granted permission can start
     * a backend.
     */
    fun onPermissionGranted() {
        onProvidersChanged()
    }

    override val lastLocation: android.location.Location?
        get() = impl?.lastLocation

    /**
     * Closes the current backend first, so two backends never deliver updates at once; only
     * backends that are AutoCloseable get closed.
     */
    private fun updateSource() {
        (impl as? AutoCloseable)?.close()
        impl = null

        val listener = listener
        val accuracy = accuracy

        if (listener != null && accuracy != null && isAvailable) {
            try {
                // Keeps one thread across rebuilds and starts a new one only when none is held.
                val thread = thread ?: HandlerThread("DgisLocation").also {
                    it.start()
                    thread = it
                }
                // Uses the GMS backend only when it is allowed and Play services reports SUCCESS;
                // otherwise it uses the system backend.
                impl = if (isGMSAllowed &&
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                ) {
                    GMSLocationSource(accuracy, context, listener, thread.looper)
                } else {
                    SystemLocationSource(accuracy, context, listener, thread.looper)
                }
            } catch (ex: Exception) {
                // A failed constructor leaves impl null, so the listener is told false below.
                Logger.e("Failed to create location source", ex)
            }
        }
        sendAvailability(impl != null)

        // With no backend, the thread stops after its queued messages and is dropped, so the next
        // rebuild starts a fresh one.
        if (impl == null) {
            thread?.quitSafely()
            thread = null
        }
    }

    private fun sendAvailability(value: Boolean) {
        val listener = listener ?: return
        // Forwards only changes: for example, true then true sends a single call.
        if (sentAvailability == value) {
            return
        }
        sentAvailability = value
        listener.onAvailabilityChanged(value)
    }
}
