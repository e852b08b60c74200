// Stand-in for AppMetrica's IReporter (not served): a plain analytics reporter that sends nothing.
package com.yandex.metrica

import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.profile.UserProfile

interface IReporter {
    fun reportUserProfile(profile: UserProfile) = Unit
    fun reportECommerce(event: ECommerceEvent) = Unit
}
