/*
 * Starts the DGis map SDK at app start through androidx.startup. HTTP trusts the system
 * certificate store, only errors are logged, and personal data collection consent is denied; the
 * result is whatever DGis.initialize returns.
 */
package com.quarovex.saas.ma.startup

import android.content.Context
import androidx.startup.Initializer
import ru.alneria.sdk.Certificate
import ru.alneria.sdk.DGis
import ru.alneria.sdk.HttpOptions
import ru.alneria.sdk.LogLevel
import ru.alneria.sdk.LogOptions
import ru.alneria.sdk.PersonalDataCollectionConsent
import ru.alneria.sdk.SystemCertificate

internal class MapKitInitializer : Initializer<Any> {
    override fun create(context: Context): Any = DGis.initialize(
            context,
            httpOptions = HttpOptions(certificates = listOf(Certificate(SystemCertificate()))),
            logOptions = LogOptions(LogLevel.ERROR),
            dataCollectConsent = PersonalDataCollectionConsent.DENIED
    )

    /**
     * It declares no dependencies, so no other initializer has to run before it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
