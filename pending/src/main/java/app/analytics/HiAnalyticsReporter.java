/*
 * Sends analytics events through a HiAnalyticsInstance pointed at a given collection URL, and
 * decides on every call whether reporting is allowed. The constructor rejects an empty URL, keeps
 * the logger, creates a ConsentChecker and then builds the instance. reportEvent reads the
 * checker's OOBE flag, the device manufacturer, system locale properties and a secure setting, and
 * forwards the event only when that check allows it. The static ConsentChecker.analyticsState is
 * shared state: the non-China-ROM path writes it from the secure setting, while the China-ROM path
 * only reads whatever value it already holds.
 */
package app.analytics;

import consent.ConsentChecker;

import exceptions.AnalyticsException;

import events.AnalyticsEvent;
import events.EventData;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.common.LogUtil;

import app.network.UcsCredentialClient;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;

import java.util.Locale;

public final class HiAnalyticsReporter {
    /**
     * Receives the debug lines from the constructor and reportEvent; the same object is handed to
     * the ConsentChecker.
     */
    public final UcsCredentialClient logger;
    public final ConsentChecker consentChecker;
    /**
     * Set by initInstance; reportEvent logs and returns early while it is null.
     */
    public HiAnalyticsInstance analyticsInstance;

    /**
     * TextUtils.isEmpty is true for both null and "", so either URL throws before any field is
     * set. The checker is created before initInstance, so it exists whenever the instance does.
     */
    public HiAnalyticsReporter(Context context, String hiAnalyticsUrl, UcsCredentialClient logger) throws AnalyticsException {
        if (TextUtils.isEmpty(hiAnalyticsUrl)) {
            throw new AnalyticsException("hiAnalyticsUrl is empty");
        }
        this.logger = logger;
        this.logger.logDebug("hiAnalyticsUrl is " + hiAnalyticsUrl);
        consentChecker = new ConsentChecker(logger);
        initInstance(context, hiAnalyticsUrl);
    }

    /**
     * Builds one config with the collect URL and UUID turned off, uses it for both the maintenance
     * and operation slots, and takes the instance returned by refresh under the "UCS_CREDENTIAL"
     * tag. Calling it again replaces the field.
     */
    public final void initInstance(Context context, String hiAnalyticsUrl) {
        HiAnalyticsConfig analyticsConfig = new HiAnalyticsConfig.Builder()
                .setCollectURL(hiAnalyticsUrl)
                .setEnableUUID(false)
                .build();
        analyticsInstance =
                new HiAnalyticsInstance.Builder(context)
                        .setMaintConf(analyticsConfig)
                        .setOperConf(analyticsConfig)
                        .refresh("UCS_CREDENTIAL");
    }

    public final void reportEvent(Context context, AnalyticsEvent event) {
        // The null test runs on a local copy of the field.
        HiAnalyticsInstance instance = analyticsInstance;
        if (instance == null) {
            logger.logDebug("onEvent null == " + "analyticsInstance");
            return;
        }
        ConsentChecker checker = consentChecker;
        UcsCredentialClient checkerLogger = (UcsCredentialClient) checker.logger;
        // On Huawei devices reporting stays off unless the analytics state allows it.
        boolean experienceDisabled;
        // With the checker's OOBE flag off, reporting is on for every manufacturer and no settings
        // are read.
        if (!checker.oobeCheckEnabled) {
            checkerLogger.logDebug("oobe check is off, report is on");
            experienceDisabled = false;
        } else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            // Starts out disabled, so a null context leaves reporting off for this manufacturer.
            experienceDisabled = true;
            if (context != null) {
                // The ROM region is decided in order: ro.product.locale.region, then
                // ro.product.locale, then the default Locale country. Example: region empty and
                // locale "zh-CN" gives "zh-cn", which contains "cn", so the China-ROM branch is
                // taken.
                String region = checker.getSystemProperty("ro.product.locale.region");
                boolean isChinaRom;
                if (!TextUtils.isEmpty(region)) {
                    isChinaRom = "cn".equalsIgnoreCase(region);
                } else {
                    String productLocale = checker.getSystemProperty("ro.product.locale");
                    if (!TextUtils.isEmpty(productLocale)) {
                        isChinaRom = productLocale.toLowerCase(Locale.US).contains("cn");
                    } else {
                        String country = Locale.getDefault().getCountry();
                        isChinaRom = !TextUtils.isEmpty(country) ? "cn".equalsIgnoreCase(country) : false;
                    }
                }
                if (!isChinaRom) {
                    checkerLogger.logDebug("not ChinaROM");
                    try {
                        // Only the value 1 turns reporting on; 0 or any other value leaves it off,
                        // and a missing setting throws SettingNotFoundException and also leaves it
                        // off. The value read is stored in the static field that the China-ROM
                        // path checks.
                        ConsentChecker.analyticsState = Settings.Secure.getInt(context.getContentResolver(), "hw_app_analytics_state");
                        checkerLogger.logDebug("hw_app_analytics_state value is " + ConsentChecker.analyticsState);
                        if (ConsentChecker.analyticsState == 1) {
                            experienceDisabled = false;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        checkerLogger.logDebug("Get OOBE failed");
                    }
                } else if (ConsentChecker.analyticsState != 0) {
                    experienceDisabled = false;
                }
            }
        } else {
            checkerLogger.logDebug("not huawei device, report is on");
            experienceDisabled = false;
        }
        // When reporting is off, the event is dropped after one debug line.
        if (experienceDisabled) {
            logger.logDebug("onEvent isEnabledUserExperience is false");
            return;
        }
        try {
            // The cast to EventData happens inside the try, so an event of another AnalyticsEvent
            // type causes a ClassCastException that the catch below logs. The leading 1 is passed
            // through to onEvent unchanged.
            analyticsInstance.onEvent(1, event.getEventId(), ((EventData) event).properties);
            logger.logDebug("onEvent success");
        } catch (Exception e) {
            // Failures are logged as a warning rather than rethrown. The tag "UCS-" concatenated
            // with "UCS-Credential" becomes "UCS-UCS-Credential", and the message is formatted
            // with an empty argument array.
            String message = "onEvent fail : " + e.getMessage();
            Object[] formatArgs = new Object[0];
            LogUtil.logger.w("UCS-".concat("UCS-Credential"), LogUtil.format("UCS-Credential", message, formatArgs));
        }
    }
}
