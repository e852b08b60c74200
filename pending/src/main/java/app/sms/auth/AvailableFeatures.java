/*
 * Holds Feature constants, each paired with a number. The features array lists four of them, with
 * userConsentFeature shared as its last entry.
 */
package app.sms.auth;

import app.feature.Feature;

public abstract class AvailableFeatures {
    public static final Feature userConsentFeature = new Feature("user_consent", 3L);
    public static final Feature[] features = {new Feature("sms_code_autofill", 2L), new Feature("sms_code_browser", 2L), new Feature("sms_retrieve", 1L), userConsentFeature};
}
