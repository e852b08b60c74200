/*
 * Returns the appWarning of the wrapped AppAlert from a suspend call.
 */
package app.navigation

import com.quarovex.data.valueobject.AppAlert

class AlertDismisser(val alert: AppAlert) {
    suspend fun dismiss() = alert.appWarning
}
