/*
 * Writes an int into the GroupsViewModel's preferences through PreferenceIntSetter; saveTabIndex
 * runs it on the IO dispatcher with the chosen tab index, and the scope is unused.
 */
package app.groups

import androidx.datastore.preferences.core.edit
import app.checkout.PreferenceIntSetter
import kotlinx.coroutines.CoroutineScope

class PreferenceEditor(
    private val viewModel: GroupsViewModel,
    private val count: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.preferences.dataStore.edit(PreferenceIntSetter(count)::invoke)
    }
}
