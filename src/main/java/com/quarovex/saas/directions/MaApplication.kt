/*
 * Sets up process-wide state at start: it builds the dependency component, wires lazy holders,
 * launches a startup job, registers notification channels and reports foreground and background
 * switches to analytics. onCreate must run before workManagerConfiguration or any lateinit field
 * is read, because those fields are assigned only there.
 */
package com.quarovex.saas.directions

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.app.Application
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkerFactory
import app.checkout.DeviceRegistrar
import app.checkout.ParameterRepository
import app.config.ConfigModule
import app.core.StorageModule
import app.database.DaoModule
import app.di2.ApplicationComponent
import app.modules.AppModule
import app.network.NetworkModule
import app.startup.StartupJob
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import notifications.NotificationChannels
import dagger.Lazy

class MaApplication : Application(), HasAndroidInjector, Configuration.Provider, LifecycleEventObserver {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var parametersRepository: Lazy<ParameterRepository>

    lateinit var appRepository: Lazy<DeviceRegistrar>

    lateinit var workerFactory: Lazy<WorkerFactory>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others, and
     * Dispatchers.Main runs the children on the main thread.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Builds a new Configuration on each read and forces the lazy worker factory, so it depends on
     * onCreate having assigned workerFactory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory.get())
            .build()

    override fun onCreate() {
        super.onCreate()
        val appComponent = ApplicationComponent(
            AppModule(10),
            ConfigModule(4),
            NetworkModule(3),
            StorageModule(4),
            AppModule(4),
            DaoModule(4),
            this
        )

        androidInjector = appComponent.dispatchingInjector()
        // DoubleCheck.lazy calls the provider only on the first get() and returns that same
        // instance afterwards, so these objects are not built during onCreate itself.
        parametersRepository = DoubleCheck.lazy(appComponent.analyticsProvider as Provider<ParameterRepository>)
        appRepository = DoubleCheck.lazy(appComponent.workerHolder as Provider<DeviceRegistrar>)
        workerFactory = DoubleCheck.lazy(appComponent.workerFactoryProvider as Provider<WorkerFactory>)

        val uxAnalyticsInitJob = StartupJob(applicationScope, this)
        // The launch is dispatched to the main thread rather than run inline, so onCreate does not
        // wait for the job.
        applicationScope.launch { uxAnalyticsInitJob.run() }

        // Notification channels exist only from API 26, so on older versions this block is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create notification channels
            val defaultChannel = NotificationChannels.create(
                getString(R.string.default_notification_channel_id),
                getString(R.string.channel_name)
            )
            val chatChannel = NotificationChannels.create(
                getString(R.string.chat_channel_id),
                getString(R.string.chat_channel_name)
            )
            val workerChannel = NotificationChannels.create(
                getString(R.string.worker_channel_id),
                getString(R.string.worker_channel_name)
            )
            val trackerChannel = NotificationChannels.create(
                getString(R.string.tracker_channel_id),
                getString(R.string.tracker_channel_name)
            )
            // Creating a channel with an id that already exists keeps that channel rather than
            // adding a second one.
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            notificationManager.createNotificationChannel(defaultChannel)
            notificationManager.createNotificationChannel(chatChannel)
            notificationManager.createNotificationChannel(workerChannel)
            notificationManager.createNotificationChannel(trackerChannel)
        }

    // This is registered last, so lifecycle events are observed only after the setup above has
    // run.
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Maps ON_STOP and ON_RESUME to a state label and reports one analytics event carrying it
     * under a single key; every other event maps to null and reports nothing.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> "Фоновый режим"
            Lifecycle.Event.ON_RESUME -> "Выходит на передний план"
            else -> null
        }?.let {
            val params = bundleOf(Pair("Состояние", it))
            AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "Переключение_состояния_приложения",
                    params
                )
            )
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
