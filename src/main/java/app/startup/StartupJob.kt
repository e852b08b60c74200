/*
 * Starts two long-running collectors in the given scope that keep device-level settings in step
 * with stored data. The first reads the stored theme value from the preferences datastore and
 * applies it as the app's night mode: through AppCompatDelegate before Android 12, and through
 * UiModeManager from then on. The second watches one remote parameter and adds or removes a
 * dynamic launcher shortcut that opens SplashActivity with a deep-link URI. Both collectors run
 * until the scope is cancelled, and each call to run launches another pair.
 */
package app.startup

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.quarovex.saas.directions.MaApplication
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.splash.SplashActivity
import androidx.datastore.preferences.core.Preferences
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class StartupJob(
    private val scope: CoroutineScope,
    private val application: MaApplication
) {

    fun run() {
        // This object supplies the datastore and is also the DeviceRegistrar argument to
        // withFirst, which returns the flow unchanged.
        val preferences = application.appRepository.get()
        // A missing theme key maps to null, which takes the follow-system branch. There is no
        // distinctUntilChanged here, so every preferences change reapplies the night mode even
        // when the theme is the same.
        preferences.preferences.dataStore.data
            .indexate()
            .withFirst(preferences)
            .onEach { theme ->
                // 1 is light, 2 is dark, anything else follows the system
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    AppCompatDelegate.setDefaultNightMode(
                        when (theme) {
                            1 -> AppCompatDelegate.MODE_NIGHT_NO
                            2 -> AppCompatDelegate.MODE_NIGHT_YES
                            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        }
                    )
                } else {
                    // setApplicationNightMode exists only from API 31, which the surrounding SDK
                    // check guarantees. MODE_NIGHT_AUTO plays the role that
                    // MODE_NIGHT_FOLLOW_SYSTEM plays on older versions.
                    val uiModeManager =
                        application.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    uiModeManager.setApplicationNightMode(
                        when (theme) {
                            1 -> UiModeManager.MODE_NIGHT_NO
                            2 -> UiModeManager.MODE_NIGHT_YES
                            else -> UiModeManager.MODE_NIGHT_AUTO
                        }
                    )
                }
            }
            .launchIn(scope)

        val parameters = application.parametersRepository.get()

        // Only the parameter's value matters. distinctUntilChanged skips repeated values, so the
        // shortcut is rebuilt or removed only when the value changes. A first emission that is
        // null or empty still triggers a removal.
        parameters.parameterFlow(
            "REMOVE_APP_OZON_PROMO"
        )
            .map { it.data?.value }
            .distinctUntilChanged()
            .onEach {
                // The promo shortcut is shown only while the parameter has a value
                if (!it.isNullOrEmpty()) {
                    // The id "dont_delete" must match the id removed in the else branch, or
                    // turning the parameter off would leave the shortcut in place.
                    val shortcut = ShortcutInfoCompat.Builder(application, "dont_delete")
                        .setShortLabel(application.getString(R.string.label_dont_delete))
                        .setLongLabel(application.getString(R.string.label_dont_delete))
                        .setIcon(
                            IconCompat.createWithResource(
                                application,
                                R.drawable.ic_shortcut_dont_delete
                            )
                        )
                        .setIntent(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("ma://shop.example/promocode"),
                                application,
                                SplashActivity::class.java
                            )
                        )
                        .build()

                    // Pushing with an id that already exists replaces that shortcut rather than
                    // adding a second one.
                    ShortcutManagerCompat.pushDynamicShortcut(application, shortcut)
                } else {
                    ShortcutManagerCompat.removeDynamicShortcuts(
                        application,
                        listOf("dont_delete")
                    )
                }
            }
            .launchIn(scope)
    }
}

/** The stored theme of each preferences value (what IndexedFlow's variant 23 reads). */
private fun Flow<Preferences>.indexate(): Flow<Int?> = map { it[PreferencesStore.themeKey] }

/** The theme values as they come, the registrar's store being their source already. */
private fun Flow<Int?>.withFirst(@Suppress("UNUSED_PARAMETER") registrar: DeviceRegistrar): Flow<Int?> = this
