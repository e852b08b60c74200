package app.statusmaps

import android.Manifest
import android.app.Activity
import androidx.core.os.bundleOf
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.common.parseApiError
import app.errors.needsNotificationPermission
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status
import com.quarovex.saas.ma.ui.oauth.OAuthActivity

class OAuthResultCollector(val activity: OAuthActivity) {

    suspend fun emit(resource: Resource<*>) {
        val screenName = activity.screenTitle

        when (resource.status) {
            Status.SUCCESS -> {
                // The event is reported before any UI change, so success is logged even when the
                // permission prompt below interrupts finishing.
                AnalyticsReporter.reportEvent(AnalyticsEvent("Статус_авторизации", bundleOf(
                        "Экран" to screenName,
                        "Статус" to "Успешно",
                        "Сообщение" to null
                )))
                activity.showProgress(false)
                // While notification permission is still needed, the activity stays open after the
                // request and neither sets a result nor finishes here.
                if (activity.needsNotificationPermission) {
                    activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    return
                }
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            Status.ERROR -> {
                // Null when there is no error or the parsed error has no message; the analytics
                // entry then carries a null message.
                val error = resource.error?.parseApiError()?.message
                AnalyticsReporter.reportEvent(AnalyticsEvent("Статус_авторизации", bundleOf(
                        "Экран" to screenName,
                        "Статус" to "Ошибка",
                        "Сообщение" to error
                )))
                activity.showProgress(false)
                resource.error?.showErrorDialog(activity)
            }
            Status.LOADING -> activity.showProgress(true)
        }
    }
}
