/*
 * AppAlert is a Gson container for two optional alerts, read from the warning_alert and
 * app_rating_alert keys. Either stays null when its key is absent. Equality delegates to the
 * equals of AppWarning and AppRating.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

class AppAlert {
    @field:SerializedName("warning_alert")
    var appWarning: AppWarning? = null

    @field:SerializedName("app_rating_alert")
    var appRating: AppRating? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppAlert) return false

        if (appWarning != other.appWarning) return false
        if (appRating != other.appRating) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appWarning?.hashCode() ?: 0
        result = 31 * result + (appRating?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppAlert(appWarning=$appWarning, appRating=$appRating)"
    }
}
