package app.itemssearch

/** The search screen's tap on clearing the search history, sent to the view model's events. */
object ClearClick

/** Asks the search screen to confirm clearing the history, with the shop's caution [text]. */
data class EffectDialogConfirm(val text: String)
