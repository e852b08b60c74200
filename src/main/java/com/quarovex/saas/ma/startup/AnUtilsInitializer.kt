/*
 * Sets up analytics at app start through androidx.startup. It puts a FirebaseAnalytics instance
 * and a Yandex Metrica reporter on the shared AnalyticsReporter object, then returns that object
 * as the initializer's result.
 */
package com.quarovex.saas.ma.startup

import app.analytics4.AnalyticsReporter
import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

internal class AnUtilsInitializer : Initializer<AnalyticsReporter> {
    override fun create(context: Context): AnalyticsReporter {
        AnalyticsReporter.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Metrica is activated before the reporter is fetched, and both calls use the same key
        // string.
        YandexMetrica.activate(context, YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build())
        AnalyticsReporter.yandexReporter = YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY")
        return AnalyticsReporter
    }

    /**
     * It declares no dependencies, so no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
