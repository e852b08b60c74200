/*
 * Sends analytics to both Firebase Analytics and AppMetrica through one object. reportEvent passes
 * the same event to both: Firebase gets the Bundle, and AppMetrica gets a map flattened by toMap.
 * sendUserProfile builds an AppMetrica profile from the user's state. Both lateinit reporters must
 * be assigned before these methods run, or access throws UninitializedPropertyAccessException.
 */
package app.analytics4

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.IReporter
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

object AnalyticsReporter {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var yandexReporter: IReporter

    /**
     * Nested Bundles become nested HashMaps at any depth, and other values are copied as they are.
     * An empty Bundle gives an empty map.
     */
    fun toMap(bundle: Bundle): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            when {
                value is Bundle -> {
                    map[key] = toMap(value)
                }
                else -> {
                    map[key] = value
                }
            }
        }
        return map
    }

    fun reportEvent(event: AnalyticsEvent) {
        YandexMetrica.reportEvent(event.name, toMap(event.params))
        firebaseAnalytics.logEvent(event.name, event.params)
    }

    fun sendUserProfile(
        userName: String?,
        userId: Long?,
        userAuthMethods: List<String>?,
        deviceToken: String,
        selectedCityId: Long?,
        selectedCityName: String?,
        isAuth: Boolean,
        isNotificationAllowed: Boolean,
        isNightMode: Boolean,
        currentOrdersCount: Int
    ) {
        // Null arguments add no attribute, so an earlier value on the profile is not overwritten
        // by them.
        val profile = UserProfile.newBuilder()
        if (userName != null) {
            profile.apply(Attribute.name().withValue(userName))
        }
        if (userId != null) {
            profile.apply(Attribute.customString("client_id").withValue(userId.toString()))
        }
        if (userAuthMethods != null) {
            // For ["phone", "email"] the stored value is "phone, email".
            profile.apply(Attribute.customString("Привязанные способы авторизации").withValue(userAuthMethods.joinToString(", ")))
        }
        if (selectedCityId != null) {
            profile.apply(Attribute.customString("selected_city_id").withValue(selectedCityId.toString()))
        }
        if (selectedCityName != null) {
            profile.apply(Attribute.customString("Выбранный город").withValue(selectedCityName))
        }
        profile
            .apply(Attribute.notificationsEnabled().withValue(isNotificationAllowed))
            .apply(Attribute.customString("device_token").withValue(deviceToken))
            .apply(Attribute.customBoolean("Авторизован").withValue(isAuth))
            .apply(Attribute.customBoolean("Включена темная тема").withValue(isNightMode))
            .apply(Attribute.customCounter("Счетчик заказов из приложения").withDelta(currentOrdersCount.toDouble()))

        yandexReporter.reportUserProfile(profile.build())
    }
}
