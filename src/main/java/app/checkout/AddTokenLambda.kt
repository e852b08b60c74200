/*
 * Adds the stored string to the removed-cart-warnings id set in preferences, creating the set when
 * absent.
 */
package app.checkout

import androidx.datastore.preferences.core.MutablePreferences

class AddTokenLambda(
    private val value: String
) {
    suspend operator fun invoke(
        it: MutablePreferences
    ) {
        val key = PreferencesStore.removedCartWarningsKey
        val ids = it[key]?.toMutableSet() ?: mutableSetOf()

        ids.add(value)

        it[key] = ids
    }
}
