package voicesearch

import android.os.Bundle
import analytics.AnalyticsScreen
import androidx.appcompat.app.AppCompatActivity
import app.analytics4.TokenProvider
import dagger.android.AndroidInjection

/**
 * Base of the app's activity screens: dagger injects the activity before it is created, and the
 * screen names itself for analytics and for the chat that it may open.
 */
abstract class InjectingActivity : AppCompatActivity(), AnalyticsScreen, TokenProvider {

    override val primaryName: String? get() = screenTitle

    override val secondaryName: String? get() = null

    override suspend fun fetchData(): Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
