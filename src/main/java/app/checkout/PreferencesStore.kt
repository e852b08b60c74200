/*
 * Wraps one Preferences DataStore kept in the "datastore" file. On first access it migrates values
 * from the SharedPreferences file "prefs", and it replaces a corrupt file with empty preferences.
 * Each getter reads one snapshot through data.first(). When a key is absent, a getter returns
 * null, an empty set, 0 or the caller's fallback. Only the first-order flag has a setter here. The
 * keys sit in the companion so other code can read or edit the same entries.
 */
package app.checkout

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first

class PreferencesStore(context: Application) {
  val context: Context = context

  /**
   * DataStore allows only one active instance per file in a process, so this class should be
   * created only once.
   */
  val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    migrations = listOf(SharedPreferencesMigration(context, "prefs")),
    produceFile = { context.preferencesDataStoreFile("datastore") }
  )

  /**
   * first() suspends until the current stored state is available and returns it once; later
   * changes are not observed.
   */
  public suspend fun getPrinterFing(): String? = dataStore.data.first()[printerFingKey]

  public suspend fun getDeviceUuid(): String? = dataStore.data.first()[deviceUuidKey]

  /**
   * If the key was never written, this returns an empty set, so callers never receive null.
   */
  public suspend fun getRemovedCartWarnings(): Set<String> = dataStore.data.first()[removedCartWarningsKey] ?: emptySet()

  public suspend fun getCatalogTab(): Int = dataStore.data.first()[catalogTabKey] ?: 0

  /**
   * The fallback applies only when the key is absent. For example, with a stored false and a
   * fallback of true, the result is false.
   */
  public suspend fun isFirstOrderAfterInstall(firstOrderAfterInstallFallbackValue: Boolean):
      Boolean = dataStore.data.first()[firstOrderAfterInstallKey] ?: firstOrderAfterInstallFallbackValue

  public suspend fun getInstallReferrer(): String? = dataStore.data.first()[installReferrerKey]

  public suspend fun setIsFirstOrderAfterInstall(value: Boolean) {
    // edit is an atomic read-modify-write that suspends until the new value has been written to
    // disk.
    dataStore.edit { it[firstOrderAfterInstallKey] = value }
  }

  public companion object {
    /**
     * These strings are the identifiers stored on disk. Renaming one leaves values saved under the
     * old name unreachable, including values carried over from the "prefs" migration.
     */
    public val themeKey: Preferences.Key<Int> = intPreferencesKey("prefs_theme")

    public val removedCartWarningsKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("prefs_removed_cart_warnings")

    public val catalogTabKey: Preferences.Key<Int> = intPreferencesKey("prefs_catalog_tab")

    public val sexKey: Preferences.Key<Int> = intPreferencesKey("prefs_sex")

    public val countAppStartKey: Preferences.Key<Int> = intPreferencesKey("prefs_count_app_start")

    public val countShowPromptPaymentMainKey: Preferences.Key<Int> = intPreferencesKey("prefs_count_show_prompt_payment_main")

    public val printerFingKey: Preferences.Key<String> = stringPreferencesKey("prefs_printerfing")

    public val deviceUuidKey: Preferences.Key<String> = stringPreferencesKey("prefs_device_uuid")

    public val needAuthPromptKey: Preferences.Key<Boolean> = booleanPreferencesKey("prefs_need_auth_prompt_")

    public val firstOrderAfterInstallKey: Preferences.Key<Boolean> = booleanPreferencesKey("prefs_first_order_after_install")

    public val nextDateUpdateKey: Preferences.Key<Long> = longPreferencesKey("prefs_next_date_update")

    public val installReferrerKey: Preferences.Key<String> = stringPreferencesKey("prefs_install_referrer")
  }
}
