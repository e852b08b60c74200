package app.home

/**
 * Nothing here catches or retries, so a failure in clearPreferences propagates.
 */
private suspend fun ClearPreferencesFlow(viewModel: HomeViewModel) {
    // edits the preferences DataStore
    viewModel.preferencesStorage.clearPreferences()
    return
}
