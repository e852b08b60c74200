package app.order.flow

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** The preference key FlowMapCollector's mode 0 reads. */
object PreferenceKeys {
    val key: Preferences.Key<String> = stringPreferencesKey("key")
}
