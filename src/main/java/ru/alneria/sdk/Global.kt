package ru.alneria.sdk

import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient

/**
 * Entry points of the native core that belong to no object.
 */
internal object Global {
    /** Creates the SDK context; the native core checks the key and the consent here. */
    @JvmStatic
    external fun `$createContext`(
        appContext: android.content.Context,
        appInfo: VendorAppInfo,
        client: HttpClient?,
        driver: AudioDriver?,
        httpOptions: HttpOptions,
        logOptions: LogOptions,
        vendorConfig: VendorConfig,
        keySource: KeySource,
        dataCollectConsent: PersonalDataCollectionConsent,
        mapOptions: GlobalMapOptions
    ): Context

    /** The memory manager of the given context. */
    @JvmStatic
    external fun `$systemMemoryManager`(context: Context): SystemMemoryManager
}
