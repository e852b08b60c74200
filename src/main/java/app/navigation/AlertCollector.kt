/*
 * Returns the appRating of the wrapped AppAlert from a suspend call.
 */
package app.navigation

import com.quarovex.data.valueobject.AppAlert

class AlertCollector(val alert: AppAlert) {

    suspend fun collect() = alert.appRating
}
